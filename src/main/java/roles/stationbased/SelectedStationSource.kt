/*
 * Streams the selected rental station, which may be absent, and supports reset.
 */
package roles.stationbased

import io.reactivex.rxjava3.core.Observable
import provider.stations.data.RentalStation
import rx.model.Optional

interface SelectedStationSource {

    fun reset()

    fun observe(): Observable<Optional<RentalStation>>
}
