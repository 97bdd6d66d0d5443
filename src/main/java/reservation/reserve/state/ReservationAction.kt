/*
 * Defines every action the reservation store passes between its dispatcher, middleware and
 * reducer: reservation requests and results, server updates, price-offer updates, cancellation
 * steps, dismiss and clear signals, and a nested group of failures.
 */
package reservation.reserve.state

import android.location.Location
import cow.reservation.ReservationCancellation
import model.Vehicle
import pricing.data.RentalOffers
import reservation.model.ReservedVehicle

/**
 * Being sealed, all subtypes are declared here, so a when over an action can cover every case
 * without an else branch.
 */
sealed class ReservationAction {
    /**
     * Pricing and paymentProfileId are nullable, so a request can be dispatched without offers or
     * a chosen payment profile.
     */
    data class ReservationRequested(
        val vehicle: Vehicle,
        val pricing: RentalOffers?,
        val paymentProfileId: Long?
    ) : ReservationAction()

    /**
     * Carries the reserved vehicle together with the pricing and user location, either of which
     * may be null.
     */
    data class ReservationSuccess(
        val reservedVehicle: ReservedVehicle,
        val pricing: RentalOffers?,
        val userLocation: Location?
    ) : ReservationAction()

    data class ServerReservationUpdate(val reservedVehicle: ReservedVehicle) :
        ReservationAction()

    data class SetReservedFlexPriceOffers(
        val vehicle: Vehicle,
        val pricing: RentalOffers?
    ) : ReservationAction()

    object DismissReservation : ReservationAction()

    data object ClearEvent : ReservationAction()

    data object ClearReservation : ReservationAction()

    data class ReservationCancellationRequested(
        val vehicle: Vehicle,
        val reason: ReservationCancellation
    ) : ReservationAction()

    data class ReservationCancellationFailed(val vehicle: Vehicle) : ReservationAction()

    /**
     * The failures share a nested sealed parent, so a handler can match ReservationFailure as one
     * case or match each subtype on its own.
     */
    sealed class ReservationFailure : ReservationAction() {
        /**
         * Vehicle is nullable here, unlike ConsecutiveReservation, so this failure can be raised
         * without knowing the vehicle.
         */
        data class ConcurrentBooking(val vehicle: Vehicle?) : ReservationFailure()
        data object IncompleteAccount : ReservationFailure()
        data class ConsecutiveReservation(val vehicle: Vehicle) : ReservationFailure()
        data object TncsDeclined : ReservationFailure()
        data class ReservationServerRejection(val message: String) : ReservationFailure()
        data object UserLoggedOut : ReservationFailure()
    }
}
