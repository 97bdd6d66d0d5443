/*
 * Carries one reservation's identifiers, dates, address, location and vehicle, plus optional offer
 * token, duration and reservation type.
 */
package reservation.data.dto

import androidx.annotation.Keep

import cow.reservation.DurationType
import cow.reservation.ReservationType

import org.threeten.bp.ZonedDateTime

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
