/*
 * Exposes FilteredVehicleProvider's vehicle stream through the shareReplay operator, applied once
 * when the instance is built.
 */
package provider.vehicle

import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import model.Vehicle
import rx.extensions.shareReplay

@Singleton
class VehicleListSource(cowVehicleProvider: FilteredVehicleProvider) {
    val vehicles: Observable<Collection<Vehicle>> = cowVehicleProvider.vehicles.shareReplay()
}
