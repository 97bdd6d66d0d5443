/*
 * Lists the closed set of one-off events a reservation state can carry: start, success, clearing,
 * dismissal, a consecutive reservation and toast requests.
 */
package com.prironia.reservation.domain.state

import android.location.Location
import com.prironia.model.Vehicle
import com.prironia.pricing.data.RentalOffers
import com.prironia.reservation.model.ReservedVehicle

sealed class SingleEvent {
    object ReservationStarted : SingleEvent() {
        /**
         * Prints only the simple class name, such as ReservationStarted, instead of the default
         * object name with its hash code.
         */
        override fun toString() = this::class.java.simpleName
    }

    data class SuccessfulReservation(val reservedVehicle: ReservedVehicle, val pricing: RentalOffers?, val userLocation: Location?) : SingleEvent() {
        /**
         * Alias that returns the same reservedVehicle.
         */
        val reservation: ReservedVehicle
            get() = reservedVehicle
    }

    object ReservationCleared : SingleEvent() {
        override fun toString() = this::class.java.simpleName
    }

    object ReservationDismissed : SingleEvent() {
        override fun toString() = this::class.java.simpleName
    }

    /**
     * Carries free text, unlike DisplayToast, which carries a fixed Reason.
     */
    data class DisplayToastMessage(val message: String) : SingleEvent()

    data class ConsecutiveReservation(val vehicle: Vehicle) : SingleEvent()

    data class DisplayToast(val reason: Reason) : SingleEvent() {
        enum class Reason { ConcurrentBooking, ReservationCancelled, ReservationCancellationFailed }
    }
}
