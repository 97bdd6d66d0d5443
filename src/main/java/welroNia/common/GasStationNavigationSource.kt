/*
 * Turns the gas station held in SelectedGasStationStorage into a stream of navigation data,
 * emitting an empty Optional whenever the storage emits no station; it keeps no state of its own.
 */
package welroNia.common

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rx.model.Optional
import app.vehicle.VehicleLocationSource

@Singleton
class GasStationNavigationSource(
    private val rentedVehicle: VehicleLocationSource,
    private val repository: SelectedGasStationStorage
) {
    // H0 maps each stored station to its navigation data
    @SuppressLint("MissingDoc")
    fun observeNavigationData(): Observable<Optional<GasStationNavigationData>> =
        repository.observableGet()
            .map(NavigationDataMapper)
}
