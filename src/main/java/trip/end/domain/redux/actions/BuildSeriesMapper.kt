/*
 * Stateless RxJava function returning the build series of each vehicle info update event for the
 * criteria action stream.
 */
package trip.end.domain.redux.actions

import communication.model.VehicleInfoUpdatedEvent
import vehicle.BuildSeries

internal object BuildSeriesMapper :
    io.reactivex.rxjava3.functions.Function<VehicleInfoUpdatedEvent, BuildSeries> {

    override fun apply(vehicleInfoUpdatedEvent: VehicleInfoUpdatedEvent): BuildSeries {
        return vehicleInfoUpdatedEvent.buildSeries
    }
}
