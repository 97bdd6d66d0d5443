/*
 * Immutable snapshot of reservation flags, free-time limits, an extension offer and rollover
 * pricing, with a Currency attached.
 */
package reservation.data.dto

import androidx.annotation.Keep
import java.util.Currency
import org.threeten.bp.ZonedDateTime
import reservation.valbemex.data.ValbeMexPriceOffer

/**
 * isEligibleToDrive and freeOvernightReservationUntil default to null; the three rollover fields
 * are nullable yet must be passed explicitly.
 */
@Keep
data class ReservationInfoDto(
    val isConsecutiveReservation: Boolean,
    val isLoyalCustomer: Boolean,
    val isOverNightReservation: Boolean,
    val isWithinHomeLegalEntity: Boolean,
    val isEligibleToDrive: Boolean? = null,
    val freeReservationDuration: Long,
    val freeOvernightReservationUntil: ZonedDateTime? = null,
    val reservationExtensionOffer: ValbeMexPriceOffer,
    val rolloverPricePerMinute: Double?,
    val rolloverMaximumTimeInMinutes: Int?,
    val rolloverStartDate: ZonedDateTime?,
    val currency: Currency,
)
