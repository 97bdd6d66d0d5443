/*
 * Contract for a source that emits Radar lists as an Observable.
 */
package app.radar.map

import io.reactivex.rxjava3.core.Observable
import radar.Radar

interface RadarSource {
  fun observe(): Observable<List<Radar>>
}
