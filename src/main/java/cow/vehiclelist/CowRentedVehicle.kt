/*
 * Holds an immutable record of one rented vehicle: identity, fuel and mileage, connectivity, lock
 * and ignition state, rental state and location, using geo and vehicle types from the alvarix
 * packages. Nullable properties may be absent; every non-null property must be given at
 * construction.
 */
package cow.vehiclelist

import alvarix.geo.GeoCoordinatesDto
import alvarix.vehicle.AtStationState
import alvarix.vehicle.VehiclePackageInfoDto
import alvarix.vehicle.VehicleRentalState

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property. Only
 * hadEngineTurnedOnDuringRental has a default, so callers may leave it out and it becomes null.
 */
data class CowRentedVehicle(
    val vin: String,
    val plate: String?,
    val attributes: List<String>,
    val fuelLevel: Int,
    val fuelingPin: String?,
    val mileageKm: Int,
    val locationId: Long,
    val buildSeries: String?,
    val fuelType: String?,
    val primaryColor: String?,
    val secondaryColor: String?,
    val isConnected: Boolean,
    val rentalStartTimestamp: Long,
    val isChargingCablePlugged: Boolean,
    val isCharging: Boolean?,
    val vehicleStatusTimestamp: Long,
    val immobilizerOn: Boolean,
    val secured: Boolean,
    val locked: Boolean,
    val ignitionOn: Boolean,
    val vehicleRentalState: VehicleRentalState,
    val coordinates: GeoCoordinatesDto?,
    val allowUnlockEngine: Boolean,
    val hardwareVersion: String?,
    val generation: String?,
    val vehicleCode: String?,
    val welroNiaSupported: Boolean,
    val rentedPackageInfoDto: VehiclePackageInfoDto?,
    val atStationState: AtStationState?,
    val keyless: Boolean,
    val imageUrl: String?,

    /**
     * Whether the engine was turned on during the rental, or null if the information is unavailable.
     */
    val hadEngineTurnedOnDuringRental: Boolean? = null,
)
