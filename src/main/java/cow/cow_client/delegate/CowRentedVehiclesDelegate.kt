/*
 * Combines the driver state with the continuous vehicle info stream into a list of rented vehicles
 * that holds either no entry or one. Observable.combineLatest re-runs the mapping whenever either
 * source emits, using the latest value of the other. If the stream errors, retryWhen decides when
 * to resubscribe, using a handler built from the connectivity's distinct state.
 */
package cow.cow_client.delegate

import app.privilor.DriverStateObserver
import app.privilor.RentedVehiclesObserver
import communication.model.VehicleInfoUpdatedEvent
import communication.net.RetryWhenCowConnected
import io.reactivex.rxjava3.core.Observable
import cow.cow_client.CowClient
import cow.driver.incoming.DriverState
import cow.driver.incoming.DriverStateUtil
import cow.lifecycle.CowConnectivity
import javax.inject.Singleton
import io.reactivex.rxjava3.functions.BiFunction
import rental.data.RentedVehicle
import rx.model.Optional

@Singleton
class CowRentedVehiclesDelegate(
    private val state: DriverStateObserver,
    private val client: CowClient,
    private val connectivity: CowConnectivity,
) : RentedVehiclesObserver {

    /**
     * Nothing is emitted until both the driver state and the vehicle info stream have emitted at
     * least once.
     */
    override fun observe(): Observable<List<RentedVehicle>> {
        return Observable
            .combineLatest(
                state.observeDriverState(),
                client.vehicleInfoContinuousOptional,
                BiFunction<DriverState, Optional<VehicleInfoUpdatedEvent>, List<RentedVehicle>> { driverState, (event) ->
                    // A vehicle counts as rented only while in a rental with the ignition off
                    if (event != null && !event.ignitionOn && DriverStateUtil.isInRental(driverState)) {
                        // The list holds exactly one vehicle, converted from the latest vehicle
                        // info event.
                        listOf(event.toRentedVehicle())
                    } else {
                        // An empty Optional, ignition on, or a state outside a rental all map to
                        // an empty list rather than an error.
                        emptyList()
                    }
                },
            )
            .retryWhen(RetryWhenCowConnected.create(connectivity.distinctState))
    }
}
