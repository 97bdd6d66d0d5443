/*
 * Holds one rented vehicle's identity, status and rental details as an immutable value; as a data
 * class, its equality, hashing and copy use every constructor property.
 */
package com.prironia.cow.vehiclelist

import com.prironia.android.alvarix.geo.GeoCoordinatesDto
import com.prironia.android.alvarix.vehicle.VehiclePackageInfoDto
import com.prironia.android.alvarix.vehicle.VehicleRentalState

/**
 * Every property is val, so copy() is how a changed instance is made; nullable Boolean isCharging
 * keeps an absent value apart from false.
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
    val rentedPackageInfoDto: VehiclePackageInfoDto?
)
