/*
 * Converts an optional rented vehicle plus the build series catalog into an optional vehicle info
 * event, through CowClient.convertVehicleInfo and the client's diagnostic flags provider.
 */
package cow.client

import appconfig.AllBuildSeries

import communication.model.VehicleInfoUpdatedEvent

import cow.vehiclelist.CowRentedVehicle

import io.reactivex.rxjava3.functions.Function

import rx.model.Optional
import rx.model.toOptional

private class VehicleInfoEventMapper(
    private val client: CowClient
) : Function<Pair<Optional<CowRentedVehicle>, AllBuildSeries>, Optional<VehicleInfoUpdatedEvent>> {
    override fun apply(pair: Pair<Optional<CowRentedVehicle>, AllBuildSeries>):
            Optional<VehicleInfoUpdatedEvent> {
        val (vehicle, series) = pair

        // An empty vehicle skips conversion and yields an empty Optional instead of failing.
        return vehicle.value?.let {
            CowClient.convertVehicleInfo(it,
                series,
                client.diagnosticFlagsProvider)
        }.toOptional()
    }
}
