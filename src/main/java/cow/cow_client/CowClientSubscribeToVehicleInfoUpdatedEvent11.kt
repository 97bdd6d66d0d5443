/*
 * Maps a rented vehicle optional, paired with the build series, to an optional vehicle info event,
 * using the client's diagnostic flags provider; it does the same work as the one-shot vehicle info
 * mapping.
 */
package cow.cow_client

import appconfig.AllBuildSeries
import communication.model.VehicleInfoUpdatedEvent
import cow.vehiclelist.CowRentedVehicle
import io.reactivex.rxjava3.functions.Function
import rx.model.Optional
import rx.model.toOptional

/**
 * Converts the rented vehicle, if there is one, into a vehicle info update.
 **/
class CowClientSubscribeToVehicleInfoUpdatedEvent11(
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
