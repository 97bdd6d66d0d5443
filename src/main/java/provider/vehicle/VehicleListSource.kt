package provider.vehicle

import io.reactivex.rxjava3.core.Observable as Observable2
import javax.inject.Singleton as Provides
import model.Vehicle
import rx.extensions.shareReplay

@Provides
class VehicleListSource(cowVehicleProvider: FilteredVehicleProvider) {
    /**
     * One upstream subscription is shared by all subscribers, and later subscribers get the
     * replayed latest list.
     */
    val vehicles: Observable2<Collection<Vehicle>> = cowVehicleProvider.vehicles.shareReplay()
}
