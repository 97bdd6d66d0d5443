/*
 * Maps a Vehicle to GarraRioVehicleInfo, copying fields one to one except location, which is
 * reduced to its id.
 */
package trip.garrario

import model.Vehicle

internal fun Vehicle.toGarraRioVehicleInfo(): GarraRioVehicleInfo {
    return GarraRioVehicleInfo(
        vin = vin,
        hardwareVersion = hardwareVersion,
        macAddress = macAddress,
        locationId = location.id,
        vehicleCode = vehicleCode,
        coordinates = coordinates,
        buildSeries = buildSeries
    )
}
