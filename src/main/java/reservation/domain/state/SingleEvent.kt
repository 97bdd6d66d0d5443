/*
 * Defines the closed set of one-shot events a reservation flow can emit: a finished reservation
 * with optional pricing and user location, a repeat reservation for a vehicle, toast requests by
 * enum reason or by raw text, and three signals with no payload.
 */
package reservation.domain.state

import android.location.Location
import model.Vehicle
import pricing.data.RentalOffers
import reservation.model.ReservedVehicle

sealed class SingleEvent {

    data class SuccessfulReservation(
        val reservedVehicle: ReservedVehicle,
        val pricing: RentalOffers?,
        val userLocation: Location?
    ) : SingleEvent()

    data class ConsecutiveReservation(
        val vehicle: Vehicle
    ) : SingleEvent()

    data class DisplayToast(
        val reason: Reason
    ) : SingleEvent() {

        enum class Reason {
            ConcurrentBooking, ReservationCancelled, ReservationCancellationFailed
        }
    }

    data class DisplayToastMessage(val message: String) : SingleEvent()

    /**
     * Plain objects have no generated toString, so each of these three overrides it to print its
     * simple class name, e.g. "RefreshEvent".
     */
    object RefreshEvent : SingleEvent() { override fun toString() = RefreshEvent::class.java.simpleName }

    object ResetEvent : SingleEvent() { override fun toString() = ResetEvent::class.java.simpleName }

    object DismissEvent : SingleEvent() { override fun toString() = DismissEvent::class.java.simpleName }
}
