/*
 * Streams ReenergizeThresholds wrapped in Optional, so emissions may be empty.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import map.marker.vehicle.data.ReenergizeThresholds
import rx.model.Optional

interface ReenergizeThresholdsProvider {
    fun loadThresholds(): Observable<Optional<ReenergizeThresholds>>
}
