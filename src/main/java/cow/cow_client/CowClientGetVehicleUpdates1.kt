/*
 * Converts a full COW vehicle list, paired with the build series, into app vehicles for the
 * location given at construction.
 */
package cow.cow_client

import androidUtils.LogScope
import appconfig.AllBuildSeries
import cow.common.CowDtoConverter
import cow.vehiclelist.CowVehicle
import io.reactivex.rxjava3.functions.Function
import app.logging3.Logger2 as Logger
import model.Location
import model.Vehicle

class CowClientGetVehicleUpdates1(
    private val location: Location
) : Function<Pair<List<CowVehicle>, AllBuildSeries>, List<Vehicle>>{
    override fun apply(it: Pair<List<CowVehicle>, AllBuildSeries>): List<Vehicle> {
        val (cowVehicles, buildSeries) = it
        // Logs only the list size, not its content, unlike the delta mapping, which logs the whole
        // delta.
        Logger.log(LogScope.COW, "Received full vehicle list update from COW. location: $location, size: ${cowVehicles.size}")
        return CowDtoConverter.convert(cowVehicles, location, buildSeries)
    }
}
