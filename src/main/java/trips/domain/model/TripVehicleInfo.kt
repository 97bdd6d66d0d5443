/*
 * Holds a trip vehicle's build series and number plate, both nullable.
 */
package trips.domain.model

import vehicle.BuildSeries

data class TripVehicleInfo(
    val vehicleSeries: BuildSeries?,
    val vehicleNumberPlate: String?
)
