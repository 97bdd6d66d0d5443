/*
 * Maps a reservation type and raw booking data to one SpecialReservation variant (Overnight,
 * Prebooked or StationBased), or to null when the type is null or a field that the variant needs
 * is missing. Every branch returns null instead of throwing when its inputs are incomplete, so
 * callers must handle a null result.
 */
package app.reservation2

import alvarix.vehicle.VehiclePackageInfoDto
import cow.PrebookingJwtConverter
import cow.reservation.DurationType
import cow.reservation.ReservationType
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import reservation.model.SpecialReservation

fun createSpecialReservation(
    reservationType: ReservationType?,
    reservationDateIso: ZonedDateTime,
    expirationDateIso: ZonedDateTime,
    durationType: DurationType?,
    selectedOfferToken: String?,
    vehiclePackageInfo: VehiclePackageInfoDto?
): SpecialReservation? {
    return when (reservationType) {
        ReservationType.SPONTANEOUS -> {
            // An Overnight result needs both SPONTANEOUS and OVERNIGHT; any other duration type
            // gives null.
            if (durationType == DurationType.OVERNIGHT) {
                val duration = Duration.between(reservationDateIso, expirationDateIso)
                val total = duration.toHours()
                val hours = total
                // The span is split into whole hours plus leftover minutes, e.g. 20:00 to 07:45
                // next day is 11 hours and 45 minutes.
                val minutes = duration.minusHours(hours).toMinutes()
                SpecialReservation.Overnight(hours, minutes)
            } else null
        }
        ReservationType.PREBOOKED -> {
            if (selectedOfferToken != null) {
                // The payment profile is read out of the offer token; if that lookup gives null,
                // the whole result is null.
                PrebookingJwtConverter.getSelectedPaymentProfileFromPrebookedJwt(selectedOfferToken)?.toLong()?.let { selectedPaymentProfile ->
                    SpecialReservation.Prebooked(
                        selectedOfferToken,
                        selectedPaymentProfile,
                        expirationDateIso
                    )
                }
            } else null
        }
        ReservationType.STATION_BASED -> {
            // Both the token and the package info are required; if either is null, the result is
            // null.
            if (selectedOfferToken != null && vehiclePackageInfo != null) {
                SpecialReservation.StationBased(
                    selectedOfferToken,
                    expirationDateIso,
                    vehiclePackageInfo
                )
            } else null
        }
        // The when has no else branch, so a new ReservationType constant needs its own branch here
        // or this stops compiling.
        null -> null
    }
}
