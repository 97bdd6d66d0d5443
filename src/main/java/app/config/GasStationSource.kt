/*
 * Streams a GasStation wrapped in Optional, so emissions may be empty.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import model.GasStation
import rx.model.Optional

interface GasStationSource {
    fun observe(): Observable<Optional<GasStation>>
}
