/*
 * Holds one rented vehicle's identity, fuel, mileage, location, ignition and capability flags as
 * an immutable data class, with equality, copy and toString generated from all listed fields.
 */
package rental.data

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import alvarix.vehicle.VehiclePackageInfoDto
import vehicle.BuildSeries
import vehicle.FuelType
import vehicle.Generation
import vehicle.HardwareVersion

@Keep
data class RentedVehicle(
    val numberPlate: String?,
    val fuelingPin: String?,
    val fuelLevel: Int?,
    val mileageKm: Int?,
    val hardwareVersion: HardwareVersion,
    val generation: Generation,
    val fuelType: FuelType,
    val locationId: Int,
    val vin: String,
    val buildSeries: BuildSeries?,
    val startTimestamp: Long,
    val coordinates: LatLng?,
    val ignitionIsOn: Boolean,
    val vehicleCode: String?,
    val welroNiaSupported: Boolean,
    val isStationBased: Boolean,
    val packageInfo: VehiclePackageInfoDto?,
    val keyless: Boolean,
    val imageUrl: String?,
    val hadEngineTurnedOnDuringRental: Boolean? = null,
    val isCharging: Boolean? = null,
)
