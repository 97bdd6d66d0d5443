/*
 * Holds one reservation as the API returns it, with its vehicle nested inside. @Keep stops
 * minification from stripping or renaming the class, so reflection-based parsing still finds its
 * properties.
 */
package com.prironia.communication.api.authenticated.dto.reservation

import androidx.annotation.Keep
import com.prironia.communication.api.openapi.dto.OpenApiVehicleDto
import org.threeten.bp.ZonedDateTime

@Keep
data class ReservationDto(
    val reservationId: Long,
    val creationDate: ZonedDateTime,
    val reservationEndDate: ZonedDateTime,
    val reservationAddress: String,
    val locationId: Long,
    val vehicle: OpenApiVehicleDto,
)
