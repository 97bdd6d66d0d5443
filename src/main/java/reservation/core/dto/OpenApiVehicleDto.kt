/*
 * Describes one vehicle: its address and coordinates, plate and VIN, colours, equipment flags and
 * transmission, with an optional drive-minute price.
 */
package reservation.core.dto

import androidx.annotation.Keep
import cow.vehiclelist.DriveMinutePrice

/**
 * Keep stops code shrinking from removing this class.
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
