package app.radar.map

import concurrency.Observable2
import radar.Radar

/**
 * Supplies the current radar list as a stream for the map.
 */
interface RadarSource {
  fun observe(): Observable2<List<Radar>>
}
