/*
 * Implements OfflineRentedVehicleRepository from three sources: vehicle storage backs saving and
 * observing the rented vehicle, offline driver state signals pending updates, and the reconnect
 * tracker reports connectivity.
 */
package trip

import app.vehicle.OfflineRentedVehicleRepository
import io.reactivex.rxjava3.core.Observable
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.offlinedriverstate.OfflineDriverState
import javax.inject.Singleton
import offline.unlock.OfflineRentedVehicleStorage
import rental.data.RentedVehicle
import rx.model.Optional
import trip.reconnect.ReconnectState
import trip.reconnect.ReconnectTracker

@Singleton
class OfflineTripTracker(
    private val offlineVehicle: OfflineRentedVehicleStorage,
    private val offlineDriverState: OfflineDriverStateRepository,
    private val connectedVehicle: ReconnectTracker
) : OfflineRentedVehicleRepository {

    override fun saveRentedVehicle(vehicle: RentedVehicle?) {
        // A null vehicle clears the stored entry instead of storing null.
        if (vehicle != null) offlineVehicle.put(vehicle)
        else offlineVehicle.clear()
    }

    override fun hasPendingUpdate(): Observable<Boolean> {
        // Destructures the first component of the emitted model; repeated Trip states collapse
        // into one emission.
        return offlineDriverState.observeModel()
            .map { (state) -> state is OfflineDriverState.Trip }
            .distinctUntilChanged()
    }

    override fun observe(): Observable<Optional<RentedVehicle>> {
        return offlineVehicle.observableGet()
    }

    override fun observeIsConnected(): Observable<Boolean> {
        // Connected only while idle; the initial false gives subscribers a value before the
        // tracker emits.
        return connectedVehicle.state
            .map { it is ReconnectState.IdleState }
            .startWithItem(false)
    }

}
