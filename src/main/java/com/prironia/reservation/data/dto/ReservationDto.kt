/*
 * Describes one reservation with its ids, zoned start and end times, address and the full reserved
 * vehicle nested inside.
 */
package com.prironia.reservation.data.dto

import androidx.annotation.Keep
import com.prironia.cow.reservation.DurationType
import com.prironia.cow.reservation.ReservationType
import org.threeten.bp.ZonedDateTime

/**
 * The offer token, duration type and reservation type are nullable.
 */
@Keep
data class ReservationDto(
    val reservationId: Long,
    val creationDate: ZonedDateTime,
    val reservationEndDate: ZonedDateTime,
    val reservationAddress: String,
    val locationId: Long,
    val vehicle: OpenApiVehicleDto,
    val selectedOfferToken: String?,
    val durationType: DurationType?,
    val reservationType: ReservationType?
)
