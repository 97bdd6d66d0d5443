/*
 * Converts a full vehicle list, paired with the build series catalog, into domain vehicles for the
 * location given at construction, logging the list size first.
 */
package cow.client

import androidUtils.LogScope

import appconfig.AllBuildSeries

import cow.CowDtoConverter
import cow.vehiclelist.CowVehicle

import io.reactivex.rxjava3.functions.Function

import model.Location
import model.Vehicle

import rn.Logger

private class VehicleListUpdateMapper(private val location: Location) : Function<Pair<List<CowVehicle>, AllBuildSeries>, List<Vehicle>> {
    override fun apply(pair: Pair<List<CowVehicle>, AllBuildSeries>): List<Vehicle> {
        val (update, series) = pair
        // Only the count is logged here, whereas the delta mapper logs the whole delta.
        val vehicleCount: Int = update.size
        Logger.log(LogScope.COW, "Received full vehicle list update from COW. location: $location, size: $vehicleCount")
        return CowDtoConverter.convert(update, location, series)
    }
}
