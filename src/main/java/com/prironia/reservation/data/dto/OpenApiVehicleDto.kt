/*
 * Describes one vehicle as flat data: location, plate, VIN, build and colour, equipment flags and
 * an optional per-minute price.
 */
package com.prironia.reservation.data.dto

import androidx.annotation.Keep
import com.prironia.cow.vehiclelist.DriveMinutePrice

/**
 * Only secondaryColor, transmission and driveMinutePrice may be null.
 */
@Keep
data class OpenApiVehicleDto(
    val address: String,
    val fuel: String,
    val numberPlate: String,
    val vin: String,
    val latitude: Double,
    val longitude: Double,
    val buildSeries: String,
    val primaryColor: String,
    val secondaryColor: String?,
    val childSeat: Boolean,
    val bikeRack: Boolean,
    val hardwareVersion: String,
    val transmission: String?,
    val driveMinutePrice: DriveMinutePrice?
)
