/*
 * Produces ChargeInfoUrls synchronously, either from a Location and BuildSeries or per Vehicle,
 * where the result may be null, and maps a Vehicle to a location alias string.
 */
package app.config

import model.Location
import model.Vehicle
import trip.information.howto.data.ChargeInfoUrls
import vehicle.BuildSeries

interface HowToProvider {
    fun buildHowTo(location: Location, buildSeries: BuildSeries): ChargeInfoUrls
    fun getLocationAlias(vehicle: Vehicle): String
    fun getHowToForVehicle(vehicle: Vehicle): ChargeInfoUrls?
}
