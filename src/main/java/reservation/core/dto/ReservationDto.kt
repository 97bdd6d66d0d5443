/*
 * Groups one reservation's id, dates, address, location and vehicle with its offer, duration and
 * rollover pricing.
 */
package reservation.core.dto

import androidx.annotation.Keep
import cow.reservation.DurationType
import cow.reservation.ReservationType
import java.math.BigDecimal
import java.util.Currency
import org.threeten.bp.ZonedDateTime

/**
 * Each rollover field is nullable on its own; amounts are BigDecimal paired with the currency
 * field.
 */
@Keep
data class ReservationDto(
    val reservationId: Long,
    val creationDate: ZonedDateTime,
    val reservationEndDate: ZonedDateTime,
    val rolloverStartDate: ZonedDateTime?,
    val reservationAddress: String,
    val locationId: Long,
    val vehicle: OpenApiVehicleDto,
    val selectedOfferToken: String?,
    val durationType: DurationType?,
    val reservationType: ReservationType?,
    val rolloverPricePerMinute: BigDecimal?,
    val rolloverMaximumTimeInMinutes: Int?,
    val currency: Currency,
)
