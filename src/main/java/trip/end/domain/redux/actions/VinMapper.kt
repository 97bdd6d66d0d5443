/*
 * Stateless RxJava function returning the VIN of each vehicle info update event for the criteria
 * stream.
 */
package trip.end.domain.redux.actions

import communication.model.VehicleInfoUpdatedEvent

internal object VinMapper :
    io.reactivex.rxjava3.functions.Function<VehicleInfoUpdatedEvent, String> {

    override fun apply(vehicleInfoUpdatedEvent: VehicleInfoUpdatedEvent): String {
        return vehicleInfoUpdatedEvent.vin
    }
}
