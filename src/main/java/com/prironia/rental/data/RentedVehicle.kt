/*
 * Holds one vehicle's rental-time state as an immutable value: identity (plate, VIN, code), fuel
 * and mileage readings, hardware and generation data, location, start time, coordinates and
 * ignition state. Nullable fields may be absent.
 */
package com.prironia.rental.data

import androidx.annotation.Keep
import com.prironia.android.alvarix.vehicle.VehiclePackageInfoDto
import com.prironia.maps.model.LatLng
import com.prironia.vehicle.BuildSeries
import com.prironia.vehicle.FuelType
import com.prironia.vehicle.Generation
import com.prironia.vehicle.HardwareVersion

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
    val packageInfo: VehiclePackageInfoDto?
)
