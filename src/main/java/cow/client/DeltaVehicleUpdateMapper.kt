/*
 * Turns a vehicle list delta, paired with the build series catalog, into a DeltaVehicleUpdate for
 * the location given at construction.
 */
package cow.client

import androidUtils.LogScope

import appconfig.AllBuildSeries

import cow.CowDtoConverter
import cow.DeltaVehicleUpdate
import cow.vehiclelist.VehiclesDelta

import io.reactivex.rxjava3.functions.Function

import model.Location
import model.Vehicle

import rn.Logger

@Suppress("JoinDeclarationAndAssignment")
private class DeltaVehicleUpdateMapper(private val location: Location): Function<Pair<VehiclesDelta, AllBuildSeries>, DeltaVehicleUpdate> {
    override fun apply(pair: Pair<VehiclesDelta, AllBuildSeries>): DeltaVehicleUpdate {
        val (delta, series) = pair
        Logger.log(LogScope.COW, "Received vehicle list delta update from COW. Location: $location. Delta: $delta")
        val domainVehicles: List<Vehicle>
        // Only added vehicles need converting to domain vehicles, using the location and series;
        // removals pass through unchanged as VINs.
        domainVehicles = CowDtoConverter.convert(delta.added, location, series)
        return DeltaVehicleUpdate(domainVehicles, delta.removedVins)
    }
}
