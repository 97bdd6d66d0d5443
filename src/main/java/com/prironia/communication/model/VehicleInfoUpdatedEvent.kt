/*
 * Holds one immutable snapshot of a vehicle's reported state: identity, hardware, fuel and
 * mileage, position, and lock, ignition and connection flags. Its one method turns that snapshot
 * into a RentedVehicle. The conversion copies only part of the state. Nullable fields stay null
 * through the conversion.
 */
package com.prironia.communication.model

import androidx.annotation.Keep
import com.prironia.android.alvarix.vehicle.VehiclePackageInfoDto
import com.prironia.android.alvarix.vehicle.VehicleRentalState
import com.prironia.maps.model.LatLng
import com.prironia.rental.data.RentedVehicle
import com.prironia.vehicle.BuildSeries
import com.prironia.vehicle.FuelType
import com.prironia.vehicle.Generation
import com.prironia.vehicle.HardwareVersion

@Keep
data class VehicleInfoUpdatedEvent(val mileageKm: Int?,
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
                                   val packageInfo: VehiclePackageInfoDto?) {

    /**
     * Arguments are positional, so their order must match the RentedVehicle constructor. The lock,
     * security, connection, charger, rental-state and unlock-engine flags are not passed on.
     * locationId is narrowed with toInt(), which keeps only the low 32 bits: 4294967297L becomes
     * 1.
     */
    fun toRentedVehicle() = RentedVehicle(
        numberPlate,
        fuelingPin,
        fuelLevel,
        mileageKm,
        hardwareVersion,
        generation,
        fuelType,
        locationId.toInt(),
        vin,
        buildSeries,
        startTimestamp,
        coordinates,
        ignitionOn,
        vehicleCode,
        welroNiaSupported,
        packageInfo)
}
