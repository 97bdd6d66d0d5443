/*
 * Immutable snapshot of one vehicle reservation, as returned by requestReservation;
 * reservationUuid and selectedOfferToken are the values requestExtendReservation takes as
 * reservationUuid and offerId, while nullable fields hold optional duration, rollover pricing in
 * the given Currency and booked window.
 */
package cow.reservation

import alvarix.vehicle.VehiclePackageInfoDto
import java.util.Currency

data class CowReservation(
    val vin: String,
    val reservationDate: Long,
    val expirationDate: Long,
    val id: Long,
    val reservationUuid: String?,
    val extendable: Boolean,
    val selectedOfferToken: String?,
    val durationType: DurationType?,
    val reservationType: ReservationType?,
    val vehiclePackageInfo: VehiclePackageInfoDto?,
    val rolloverStartDate: Long?,
    val rolloverPricePerMinute: Double?,
    val rolloverMaximumTimeInMinutes: Int?,
    val currency: Currency?,
    val bookedForDate: Long?,
    val bookedUntilDate: Long?
)
