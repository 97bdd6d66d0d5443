package app.radar.map

import io.reactivex.rxjava3.core.Observable as Observable2
import radar.Radar

/**
 * Supplies the current radar list as a stream for the map.
 */
interface RadarSource {
  fun observe(): Observable2<List<Radar>>
}
