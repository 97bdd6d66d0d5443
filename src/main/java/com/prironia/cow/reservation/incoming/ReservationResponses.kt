/*
 * Turns server replies about bookings, cancellations, reservation extensions and vehicle blinking
 * into typed responses, each pushed on its own relay that callers observe through the read-only
 * Observables. Success paths for booking, cancel and extension first change the shared DataStore
 * booking and refresh the vehicle list, then emit, so a subscriber reacting to a success already
 * sees the new state. Failure paths and blink results only log and emit.
 */
package com.prironia.cow.reservation.incoming

import com.prironia.android.alvarix.CowLog
import com.prironia.android.alvarix.error.ErrorDto
import com.prironia.cow.DataStore
import com.prironia.cow.communication.events.fromServer.S2C_BookingResponseEvent
import com.prironia.cow.communication.events.fromServer.S2C_CancelBookingResponseEvent
import com.prironia.cow.communication.events.fromServer.S2C_ReservationExtensionSuccessEvent
import com.prironia.cow.rental.BookingDto
import com.prironia.cow.reservation.CowReservation
import com.prironia.cow.vehiclelist.incoming.VehicleListResponsesImpl
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class ReservationResponses(
    private val vehicleListResponses: VehicleListResponsesImpl
) {

    private val cancelReservationRelay = PublishRelay.create<CancelReservationResponse>()
    private val requestReservationRelay = PublishRelay.create<RequestReservationResponse>()
    private val vehicleBlinkRelay = PublishRelay.create<BlinkVehicleResponse>()
    private val reservationExtensionRelay = PublishRelay.create<ReservationExtensionResponse>()

    /**
     * Each relay is exposed only as an Observable so outside code can subscribe but not emit; a
     * PublishRelay keeps no history, so a subscriber only gets responses sent after it subscribed.
     */
    internal val cancelReservationResponses: Observable<CancelReservationResponse> =
        cancelReservationRelay
    internal val requestReservationResponses: Observable<RequestReservationResponse> =
        requestReservationRelay
    internal val reservationExtensionResponses: Observable<ReservationExtensionResponse> =
        reservationExtensionRelay
    internal val vehicleBlinkResponses: Observable<BlinkVehicleResponse> =
        vehicleBlinkRelay


    private fun sendCancelReservationFailed() {
        CowLog.i(TAG, "Sending CancelReservationFailed")
        cancelReservationRelay.accept(CancelReservationResponse.CancelReservationFailed)
    }

    private fun sendCancelReservationSuccess() {
        val dataStore = DataStore
        // The booking is captured before cancelBooking so the booked vehicle is still known once
        // the store has changed.
        val booking = dataStore.booking
        dataStore.cancelBooking()

        // The vehicle goes back into the list only if a booking existed and the rented vehicle has
        // no valid vin; otherwise no list update is made.
        if (booking != null && dataStore.rentedVehicle.validVin == null) {
            vehicleListResponses.updateVehicleList(listOf(booking.bookedVehicle), emptyList())
        }

        CowLog.i(TAG, "Sending CancelReservationSuccess")
        cancelReservationRelay.accept(CancelReservationResponse.CancelReservationSuccess)
    }

    private fun sendReservationFailed(vin: String, errors: List<ErrorDto>) {
        CowLog.i(TAG, "Sending RequestReservationFailed with errors = $errors")
        requestReservationRelay.accept(RequestReservationResponse.RequestReservationFailed(vin, errors))
    }

    private fun sendReservationSuccess(dto: BookingDto) {
        // The booking is stored and the list updated before emitting, so subscribers handling the
        // success read the new booking.
        DataStore.booking = dto

        vehicleListResponses.updateVehicleList(listOf(dto.bookedVehicle), emptyList())

        // A null extendable becomes false; all other fields are copied from the DTO unchanged.
        val reservation = CowReservation(
            dto.bookedVehicle.vin,
            dto.startTimestamp,
            dto.expirationTimestamp,
            dto.bookingId,
            dto.reservationUUID,
            dto.extendable ?: false,
            dto.selectedOfferToken,
            dto.durationType,
            dto.reservationType,
            dto.bookedForDate,
            dto.bookedUntilDate
        )
        CowLog.i(TAG, "Sending RequestReservationSuccess")
        requestReservationRelay.accept(RequestReservationResponse.RequestReservationSuccess(reservation))
    }

    fun handleBookingResponse(data: S2C_BookingResponseEvent) {
        val errors = data.errors
        // An empty error list alone decides success, and that path needs bookingDto to be present,
        // since it is unwrapped with !!.
        if (errors.isEmpty()) {
            sendReservationSuccess(data.bookingDto!!)
        } else {
            sendReservationFailed(data.vin, errors)
        }
    }

    fun handleCancelBookingResponse(data: S2C_CancelBookingResponseEvent) {
        val cancelBookingResult = data.cancelBookingResult
        // Return codes other than SUCCESS and FAILED are only logged, and no response is emitted,
        // so a waiting subscriber gets nothing.
        when (cancelBookingResult) {
            S2C_CancelBookingResponseEvent.ReturnCode.SUCCESS -> sendCancelReservationSuccess()
            S2C_CancelBookingResponseEvent.ReturnCode.FAILED -> sendCancelReservationFailed()
            else -> CowLog.e(TAG, "Callback: CancelBookingResponse, result = $cancelBookingResult unknown -> dropped")
        }
    }

    fun reservationExtensionSuccessEvent(event: S2C_ReservationExtensionSuccessEvent) {
        val dataStore = DataStore
        val oldBooking = dataStore.booking
        // An extension is applied only to the current booking: with no booking, or a
        // reservationUUID that differs, the event is dropped and no response is emitted.
        if (oldBooking == null) {
            CowLog.e(TAG, "Callback: ReservationExtensionSuccessEvent, Received while having no reservation -> dropped")
            return
        }
        if (oldBooking.reservationUUID != event.reservationUUID) {
            CowLog.e(TAG, "Callback: ReservationExtensionSuccessEvent, different uuid, old = ${oldBooking.reservationUUID} new = ${event.reservationUUID} -> dropped")
            return
        }
        // The new booking keeps every field of the old one except startTimestamp,
        // expirationTimestamp and extendable, which come from the event.
        val reservation = BookingDto(
            oldBooking.bookingId,
            oldBooking.bookedVehicle,
            event.startTimestamp,
            event.expirationTimestamp,
            oldBooking.reservationUUID,
            event.extendable,
            oldBooking.selectedOfferToken,
            oldBooking.durationType,
            oldBooking.reservationType,
            oldBooking.bookedForDate,
            oldBooking.bookedUntilDate
        )
        dataStore.booking = reservation
        // The list gets the refreshed vehicle entry before subscribers hear of the extension.
        vehicleListResponses.updateVehicleList(listOf(reservation.bookedVehicle), emptyList())
        CowLog.i(TAG, "Sending ReservationExtensionSuccess")
        reservationExtensionRelay.accept(ReservationExtensionResponse.ReservationExtensionSuccess)
    }

    /**
     * Unlike the success path, a failed extension leaves the stored booking and the vehicle list
     * untouched.
     */
    fun reservationExtensionsFailedEvent() {
        CowLog.i(TAG, "Sending ReservationExtensionFailed")
        reservationExtensionRelay.accept(ReservationExtensionResponse.ReservationExtensionFailed)
    }

    /**
     * Blink results touch no stored state and are only emitted on the blink relay.
     */
    fun vehicleBlinkFailedEvent() {
        CowLog.i(TAG, "Sending BlinkVehicleFailed.")
        vehicleBlinkRelay.accept(BlinkVehicleResponse.BlinkVehicleFailed)
    }

    fun vehicleBlinkSuccessEvent() {
        CowLog.i(TAG, "Sending BlinkVehicleSuccess")
        vehicleBlinkRelay.accept(BlinkVehicleResponse.BlinkVehicleSuccess)
    }

    companion object {
        private const val TAG = "ReservationResponses"
    }
}
