/*
 * Holds one vehicle record in the form the open API delivers it, before DtoConverter turns its
 * series and engine code into model types.
 */
package com.prironia.communication.api.openapi.dto

import androidx.annotation.Keep
import com.prironia.cow.vehiclelist.DriveMinutePrice

@Keep
data class OpenApiVehicleDto(
    val address: String,
    val engineType: EngineDto, // CE - combustion, ED - electric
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
    val driveMinutePrice: DriveMinutePrice?
) {
    @Keep
    enum class EngineDto {
        /**
         * DtoConverter maps each code to an engine kind, and a code added here but not mapped
         * there converts to null.
         */
        CE, ED
    }
}
