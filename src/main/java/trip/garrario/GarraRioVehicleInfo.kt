/*
 * Immutable snapshot of a vehicle for the GarraRio flow; its hardware version, MAC address and
 * vehicle code may be null.
 */
package trip.garrario

import com.google.android.gms.maps.model.LatLng
import vehicle.BuildSeries
import vehicle.HardwareVersion

data class GarraRioVehicleInfo(
    val vin: String,
    val hardwareVersion: HardwareVersion?,
    val macAddress: String?,
    val locationId: Long,
    val vehicleCode: String?,
    val coordinates: LatLng,
    val buildSeries: BuildSeries
)
