/*
 * Turns the most recent booking plus the payment profile list into one TripSummaryState for the
 * summary screen. Bookings enter through submitBooking into a relay, and combineLatest pairs the
 * latest booking with the latest profile list. No state is emitted until a booking has been
 * submitted and the profile source has emitted at least once. After that, each new booking or
 * profile list produces a fresh state.
 */
package feature.altavan.tripsummary

import app.info.display.AmountFormatter.formatCurrency
import app.offers.model.PaymentProfileSource
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import payment.data.dto.icon
import altavan.provider.stations.data.RentalPriviVan
import tripsummary.presenter.TripSummaryState
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class BookingSummaryViewModel(
    paymentProfilesProvider: PaymentProfileSource
) {
    /**
     * Behaves as a BehaviorRelay, so it keeps the last booking and replays it to each new
     * subscriber of stateObservable. It starts empty until submitBooking is called.
     */
    private val bookingRelay: BehaviorRelay<RentalPriviVan> = BehaviorRelay.create()

    val stateObservable = Observable
        .combineLatest(bookingRelay, paymentProfilesProvider.fetchPaymentProfiles()) { booking, profiles ->
            val paymentProfile = profiles.first {
                // first throws if no profile id matches the booking's selected profile, and that
                // exception ends the combined stream with an error.
                it.paymentProfileId == booking.selectedPaymentProfile
            }

            // Charges apply once the current time is past the free cancellation deadline. The hint
            // is the whole hours from that deadline to the booked start: a deadline of 10:00 and a
            // start of 14:30 gives "4", and it turns negative if the deadline falls after the
            // start.
            TripSummaryState(
                mileageFee = formatCurrency(booking.pricePerDistance, booking.currency),
                tripPrice = formatCurrency(booking.price, booking.currency),
                paymentProfileName = paymentProfile.profileName,
                paymentProfileIcon = paymentProfile.paymentType.icon(),
                cancellationChargesApply = ZonedDateTime.now().isAfter(booking.freeCancellationUntilDate),
                cancellationTimeHint = ChronoUnit.HOURS.between(booking.freeCancellationUntilDate, booking.bookedForDate)
                    .toString(),
                cancellationFee = formatCurrency(booking.cancellationFee, booking.currency)
            )
        }

    fun submitBooking(booking: RentalPriviVan) {
        bookingRelay.accept(booking)
    }
}
