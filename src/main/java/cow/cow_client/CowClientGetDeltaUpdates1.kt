/*
 * Turns a vehicle delta, paired with the build series, into a delta vehicle update for the
 * location given at construction, and logs the raw delta first.
 */
package cow.cow_client

import androidUtils.LogScope
import appconfig.AllBuildSeries
import cow.DeltaVehicleUpdate
import cow.common.CowDtoConverter
import cow.vehiclelist.VehiclesDelta
import io.reactivex.rxjava3.functions.Function
import app.logging3.Logger2 as Logger
import model.Location

class CowClientGetDeltaUpdates1(
    private val location: Location
) : Function<Pair<VehiclesDelta, AllBuildSeries>, DeltaVehicleUpdate> {
    override fun apply(it: Pair<VehiclesDelta, AllBuildSeries>): DeltaVehicleUpdate {
        val (deltaUpdate, buildSeries) = it

        Logger.log(LogScope.COW, "Received vehicle list delta update from COW. Location: $location. Delta: $deltaUpdate")

        // Only the added vehicles are converted with the location and build series; the removed
        // VINs pass through as they are.
        return DeltaVehicleUpdate(
            CowDtoConverter.convert(deltaUpdate.added, location, buildSeries),
            deltaUpdate.removedVins
        )
    }
}
