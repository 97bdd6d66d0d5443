/*
 * Turns a paired rented vehicle optional and build series into an optional vehicle info event via
 * CowClient.convertVehicleInfo and the client's diagnostic flags provider.
 */
package cow.cow_client

import appconfig.AllBuildSeries
import communication.model.VehicleInfoUpdatedEvent
import cow.vehiclelist.CowRentedVehicle
import io.reactivex.rxjava3.functions.Function
import rx.model.Optional
import rx.model.toOptional

class CowClientVehicleInfoOnce12(
    private val client: CowClient
) : Function<Pair<Optional<CowRentedVehicle>, AllBuildSeries>, Optional<VehicleInfoUpdatedEvent>> {

    override fun apply(it: Pair<Optional<CowRentedVehicle>, AllBuildSeries>): Optional<VehicleInfoUpdatedEvent> {
        val (optional, buildSeries) = it
        // When the optional holds no value, the let block is skipped and null goes to toOptional,
        // so no conversion runs and no error is raised.
        return optional.value?.let { cowRentedVehicle ->
            CowClient.convertVehicleInfo(
                cowRentedVehicle,
                buildSeries,
                client.diagnosticFlagsProvider
            )
        }.toOptional()
    }
}
