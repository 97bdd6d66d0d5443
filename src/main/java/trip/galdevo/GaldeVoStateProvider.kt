/*
 * Publishes one shared stream of LocationState, combining the location from LocationSource, the
 * latest vehicle info and the connection flag. The stream is built lazily on first subscription
 * and shared through shareReplay, and getState returns that same instance to every caller.
 */
package trip.galdevo

import android.annotation.SuppressLint
import communication.model.VehicleInfoUpdatedEvent
import io.reactivex.rxjava3.core.Observable
import app.config.EnabledStateSource as NetworkConnection
import cow.cow_client.CowClient
import io.reactivex.rxjava3.functions.Function3
import scopes.Injectable
import app.location.source.LocationSource
import reportdamages.ReportDamagesState as LocationState
import model.Location
import rx.extensions.filterNotEmpty
import rx.extensions.shareReplay

@Injectable
class GaldeVoStateProvider(
    private val rentedVehicleLocationProvider: LocationSource,
    private val cowClient: CowClient,
    private val networkConnection: NetworkConnection
) {

    @SuppressLint("MissingDoc")
    private val state: Observable<LocationState> = Observable.defer {
        // combineLatest emits only after all three sources have emitted, so NotRented is pushed
        // first. distinctUntilChanged then drops any state equal to the previous one.
        Observable.combineLatest(
            rentedVehicleLocationProvider.observe(),
            cowClient.vehicleInfoContinuousOptional.filterNotEmpty(),
            networkConnection.enabledState(),
            LocationStateCombiner
        ).startWithItem(LocationState.NotRented).distinctUntilChanged()
    }.shareReplay()

    fun getState(): Observable<LocationState> {
        return state
    }

    private object LocationStateCombiner : Function3<Location, VehicleInfoUpdatedEvent, Boolean, LocationState> {

        /**
         * Connectivity alone picks the branch: true yields Ready(vin, location, isStationBased()),
         * while false yields NotRented even when the location and vehicle info are known.
         */
        override fun apply(location: Location, vehicleInfo: VehicleInfoUpdatedEvent, isConnected: Boolean): LocationState {
            return if (isConnected) {
                LocationState.Ready(vehicleInfo.vin, location, vehicleInfo.isStationBased())
            } else {
                LocationState.NotRented
            }
        }
    }
}
