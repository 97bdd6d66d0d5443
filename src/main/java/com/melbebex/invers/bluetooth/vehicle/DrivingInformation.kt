package com.melbebex.invers.bluetooth.vehicle

/**
 * All relevant driving vehicle status details.
 *
 * @property fuelLevel Fuel level.
 * @property mileageKm Mileage in kilometer.
 */
data class DrivingInformation(
    val fuelLevel: Int,
    val mileageKm: Int
)
