/*
 * Holds one snapshot of a vehicle's reported state (mileage, fuel, lock and ignition flags,
 * position, hardware details) as an immutable event and turns it into a RentedVehicle.
 * Station-based status is not stored but derived from atStationState during that conversion.
 */
package communication.model

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import alvarix.vehicle.AtStationState
import alvarix.vehicle.VehiclePackageInfoDto
import alvarix.vehicle.VehicleRentalState
import rental.data.RentedVehicle
import vehicle.BuildSeries
import vehicle.FuelType
import vehicle.Generation
import vehicle.HardwareVersion

/**
 * Keep stops code shrinking from removing or renaming this class and its members; the last two
 * fields default to null when omitted.
 */
@Keep
data class VehicleInfoUpdatedEvent(
    val mileageKm: Int?,
    val fuelingPin: String?,
    val numberPlate: String?,
    val fuelLevel: Int,
    val chargerPluggedIn: Boolean,
    val locationId: Long,
    val vin: String,
    val startTimestamp: Long,
    val buildSeries: BuildSeries,
    val fuelType: FuelType,
    val connectedToServer: Boolean,
    val secured: Boolean,
    val immobilizerOn: Boolean,
    val locked: Boolean,
    val ignitionOn: Boolean,
    val vehicleRentalState: VehicleRentalState,
    val coordinates: LatLng?,
    val allowUnlockEngine: Boolean,
    val hardwareVersion: HardwareVersion,
    val generation: Generation,
    val vehicleCode: String?,
    val welroNiaSupported: Boolean,
    val packageInfo: VehiclePackageInfoDto?,
    val atStationState: AtStationState?,
    val keyless: Boolean,
    val imageUrl: String?,
    val hadEngineTurnedOnDuringRental: Boolean? = null,
    val isCharging: Boolean? = null
) {

    /**
     * A null state and NOT_APPLICABLE both give false.
     */
    fun isStationBased() = atStationState != null && atStationState != AtStationState.NOT_APPLICABLE

    /**
     * Arguments are positional, so their order must match the RentedVehicle constructor;
     * locationId.toInt() keeps only the low 32 bits of the Long.
     */
    fun toRentedVehicle() =
        RentedVehicle(
            numberPlate, fuelingPin, fuelLevel, mileageKm, hardwareVersion,
            generation, fuelType, locationId.toInt(), vin, buildSeries, startTimestamp,
            coordinates, ignitionOn, vehicleCode, welroNiaSupported, isStationBased(), packageInfo,
            keyless, imageUrl, hadEngineTurnedOnDuringRental, isCharging
        )
}
