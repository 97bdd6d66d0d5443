package trip.galdevo

import android.annotation.SuppressLint
import communication.model.VehicleInfoUpdatedEvent
import concurrency.Observable
import config.NetworkConnection
import cow.cow_client.CowClient
import functions.Function3
import injection.Injectable
import app.location.source.LocationSource
import locationstate.LocationState
import model.Location
import rx.extensions.shareReplay

@Injectable
class GaldeVoStateProvider(
    private val rentedVehicleLocationProvider: LocationSource,
    private val cowClient: CowClient,
    private val networkConnection: NetworkConnection
) {

    /**
     * Deferred so nothing is subscribed until first use; shareReplay lets all observers share one
     * upstream subscription and replays the latest state to late subscribers.
     */
    @SuppressLint("MissingDoc")
    private val state: Observable<LocationState> = Observable.defer {
        // combineLatest emits only once all three sources have emitted, so NotRented is emitted
        // first, and distinctUntilChanged drops repeats.
        Observable.combineLatest(
            rentedVehicleLocationProvider.observe(),
            cowClient.vehicleInfoContinuous,
            networkConnection.enabledState(),
            LocationStateCombiner
        ).startWithItem(LocationState.NotRented).distinctUntilChanged()
    }.shareReplay()

    fun getState(): Observable<LocationState> {
        return state
    }

    /**
     * Whenever the network is off, the result is NotRented, whatever the location or vehicle info.
     */
    private object LocationStateCombiner : Function3<Location, VehicleInfoUpdatedEvent, Boolean, LocationState> {

        override fun apply(location: Location, vehicleInfo: VehicleInfoUpdatedEvent, isConnected: Boolean): LocationState {
            return if (isConnected) {
                LocationState.Available(vehicleInfo.vin, location, vehicleInfo.isStationBased)
            } else {
                LocationState.NotRented
            }
        }
    }
}
