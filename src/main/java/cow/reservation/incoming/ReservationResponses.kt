/*
 * Turns server events about bookings, cancellations, extensions, rollovers and vehicle blinks into
 * typed responses on four PublishRelays, which callers see only as read-only Observables. The
 * booking, cancellation, extension and rollover success paths first write the current booking to
 * DataStore. They then push the booked vehicle into the vehicle list through
 * VehicleListResponsesImpl, and only after that emit the response. A PublishRelay does not replay,
 * so only subscribers already attached when an event arrives receive its response. Extension and
 * rollover share updateReservation, which applies an update only when its reservation UUID matches
 * the stored booking.
 */
package cow.reservation.incoming

import com.jakewharton.rxrelay3.PublishRelay
import alvarix.CowLog
import alvarix.error.ErrorDto
import io.reactivex.rxjava3.core.Observable
import cow.BookingAndPricing
import cow.DataStore
import cow.communication.events.fromServer.BookingResponseEvent
import cow.communication.events.fromServer.CancelBookingResponseEvent
import cow.communication.events.fromServer.ReservationExtensionSuccessEvent
import cow.communication.events.fromServer.ReservationRolloverSuccessEvent
import cow.rental.BookingDto
import cow.reservation.CowReservation
import cow.vehiclelist.incoming.VehicleListResponsesImpl

class ReservationResponses(
    private val vehicleListResponses: VehicleListResponsesImpl,
) {


    /**
     * Each relay carries one response family; a PublishRelay never completes or errors, so
     * subscriptions stay open across many requests.
     */
    private val requestReservationRelay: PublishRelay<RequestReservationResponse> = PublishRelay.create()
    private val cancelReservationRelay: PublishRelay<CancelReservationResponse> = PublishRelay.create()
    private val vehicleBlinkRelay: PublishRelay<BlinkVehicleResponse> = PublishRelay.create()
    private val reservationExtensionRelay: PublishRelay<ReservationExtensionResponse> = PublishRelay.create()

    /**
     * Exposed as Observable so callers can subscribe but cannot push values into the relays.
     */
    internal val cancelReservationResponses: Observable<CancelReservationResponse>
        get() = cancelReservationRelay

    internal val requestReservationResponses: Observable<RequestReservationResponse>
        get() = requestReservationRelay

    internal val reservationExtensionResponses: Observable<ReservationExtensionResponse>
        get() = reservationExtensionRelay

    internal val vehicleBlinkResponses: Observable<BlinkVehicleResponse>
        get() = vehicleBlinkRelay

    /**
     * An empty error list is the only success signal; if such an event has no bookingDto,
     * sendReservationSuccess throws instead of emitting a failure.
     */
    fun handleBookingResponse(data: BookingResponseEvent) {
        if (data.getErrors().isEmpty()) {
            sendReservationSuccess(data)
        } else {
            sendReservationFailed(data.vin, data.getErrors())
        }
    }

    fun handleCancelBookingResponse(data: CancelBookingResponseEvent) {
        // Only SUCCESS and FAILED produce a response; any other code is logged and dropped, so a
        // subscriber waiting on cancelReservationResponses gets nothing for it.
        when (data.cancelBookingResult) {
            CancelBookingResponseEvent.ReturnCode.SUCCESS -> {
                sendCancelReservationSuccess()
            }
            CancelBookingResponseEvent.ReturnCode.FAILED -> {
                sendCancelReservationFailed()
            }
            else -> {
                CowLog.e(TAG, "Callback: CancelBookingResponse, result = ${data.cancelBookingResult} unknown -> dropped")
            }
        }
    }

    /**
     * Extension keeps the server's extendable flag and leaves the stored rollover start unchanged
     * (NormalExtension branch in updateReservation).
     */
    fun reservationExtensionSuccessEvent(event: ReservationExtensionSuccessEvent) {
        updateReservation(
            event = ReservationUpdatedEvent(
                reservationUUID = event.reservationUUID,
                startTimestamp = event.startTimestamp,
                expirationTimestamp = event.expirationTimestamp,
                extendable = event.extendable
            ),
            reservationType = ReservationSuccessType.NormalExtension
        )
    }

    /**
     * Emits only the failure; the stored booking in DataStore is left as it was.
     */
    fun reservationExtensionsFailedEvent() {
        CowLog.i(TAG, "Sending ReservationExtensionFailed")
        reservationExtensionRelay.accept(ReservationExtensionResponse.ReservationExtensionFailed)
    }

    /**
     * Rollover forces extendable to false and carries the rollover start through the Rollover type
     * so updateReservation writes it into the rebuilt booking.
     */
    fun reservationRolloverSuccessEvent(event: ReservationRolloverSuccessEvent) {
        updateReservation(
            event = ReservationUpdatedEvent(
                reservationUUID = event.reservationUUID,
                startTimestamp = event.startTimestamp,
                expirationTimestamp = event.expirationTimestamp,
                extendable = false
            ),
            reservationType = ReservationSuccessType.Rollover(reservationStartTimeStamp = event.rolloverStartTimestamp)
        )
    }

    fun vehicleBlinkFailedEvent() {
        CowLog.i(TAG, "Sending BlinkVehicleFailed.")
        vehicleBlinkRelay.accept(BlinkVehicleResponse.BlinkVehicleFailed)
    }

    /**
     * Blink results only emit on the relay; no stored state is touched.
     */
    fun vehicleBlinkSuccessEvent() {
        CowLog.i(TAG, "Sending BlinkVehicleSuccess")
        vehicleBlinkRelay.accept(BlinkVehicleResponse.BlinkVehicleSuccess)
    }

    private fun sendCancelReservationFailed() {
        CowLog.i(TAG, "Sending CancelReservationFailed")
        cancelReservationRelay.accept(CancelReservationResponse.CancelReservationFailed)
    }

    private fun sendCancelReservationSuccess() {
        // The booking is captured before DataStore.cancelBooking() runs, so the vehicle list
        // update below uses the booking as it was before cancellation.
        val bookingAndPricing = DataStore.bookingAndPricing
        val booking = bookingAndPricing?.booking

        DataStore.cancelBooking()
        // The vehicle list is only updated here while no vehicle is currently rented
        if (booking != null && DataStore.rentedVehicle.validVin == null) {
            vehicleListResponses.updateVehicleList(
                addedVehicles = listOf(booking.bookedVehicle),
                removedVehicles = emptyList()
            )
        }
        // Emitted after DataStore and the vehicle list are updated, so subscribers that read
        // DataStore on this response see the cancelled state.
        CowLog.i(TAG, "Sending CancelReservationSuccess")
        cancelReservationRelay.accept(CancelReservationResponse.CancelReservationSuccess)
    }

    private fun sendReservationFailed(vin: String, errors: List<ErrorDto>) {
        CowLog.i(TAG, "Sending RequestReservationFailed with errors = $errors")
        requestReservationRelay.accept(RequestReservationResponse.RequestReservationFailed(vin, errors))
    }

    private fun sendReservationSuccess(event: BookingResponseEvent) {
        val bookingDto = event.bookingDto
        val packageInfoDto = event.packageInfoDto
        val bookingAndPricing = DataStore
        // The check runs before any state is written, so a success event without a booking leaves
        // DataStore and the vehicle list unchanged.
        if (bookingDto == null) {
            throw IllegalArgumentException("No errors, but booking DTO is empty")
        }
        // The package info is stored with the booking here, whereas updateReservation later stores
        // null in its place.
        bookingAndPricing.bookingAndPricing = BookingAndPricing(bookingDto, packageInfoDto)
        vehicleListResponses.updateVehicleList(
            addedVehicles = listOf(bookingDto.bookedVehicle),
            removedVehicles = emptyList()
        )
        CowLog.i(TAG, "Sending RequestReservationSuccess")
        // A null extendable from the server becomes false in the reservation handed to
        // subscribers.
        val resp = RequestReservationResponse.RequestReservationSuccess(
            CowReservation(
                vin = bookingDto.bookedVehicle.vin,
                reservationDate = bookingDto.startTimestamp,
                expirationDate = bookingDto.expirationTimestamp,
                id = bookingDto.bookingId,
                reservationUuid = bookingDto.reservationUUID,
                extendable = bookingDto.extendable ?: false,
                selectedOfferToken = bookingDto.selectedOfferToken,
                durationType = bookingDto.durationType,
                reservationType = bookingDto.reservationType,
                vehiclePackageInfo = packageInfoDto,
                rolloverStartDate = bookingDto.rolloverStartTimestamp,
                rolloverPricePerMinute = bookingDto.rolloverPricePerMinute,
                rolloverMaximumTimeInMinutes = bookingDto.rolloverMaximumTimeInMinutes,
                currency = bookingDto.currency,
                bookedForDate = bookingDto.bookedForDate,
                bookedUntilDate = bookingDto.bookedUntilDate,
            )
        )
        requestReservationRelay.accept(resp)
    }

    /**
     * Works in three cases: no stored booking means log and drop; matching UUID means rebuild,
     * store, refresh list, emit success; a different UUID (stored "a", event "b") means log and
     * drop. Both drop cases emit nothing, so subscribers of reservationExtensionResponses receive
     * no response.
     */
    private fun updateReservation(event: ReservationUpdatedEvent, reservationType: ReservationSuccessType) {
        val eventName: String = when (reservationType) {
            is ReservationSuccessType.Rollover -> "ReservationRolloverSuccessEvent"
            ReservationSuccessType.NormalExtension -> "ReservationExtensionSuccessEvent"
        }

        val bookingAndPricing = DataStore.bookingAndPricing
        val booking = bookingAndPricing?.booking
        if (booking == null) {
            CowLog.e(TAG, "Callback: $eventName, Received while having no reservation -> dropped")
        } else if (booking.reservationUUID == event.reservationUUID) {
            // Identity, vehicle, offer, station and pricing fields come from the stored booking;
            // only the start and expiration timestamps and extendable come from the event.
            val updatedBooking = BookingDto(
                bookingId = booking.bookingId,
                bookedVehicle = booking.bookedVehicle,
                startTimestamp = event.startTimestamp,
                expirationTimestamp = event.expirationTimestamp,
                reservationUUID = booking.reservationUUID,
                extendable = event.extendable,
                selectedOfferToken = booking.selectedOfferToken,
                durationType = booking.durationType,
                reservationType = booking.reservationType,
                bookedForDate = booking.bookedForDate,
                bookedUntilDate = booking.bookedUntilDate,
                stationId = booking.stationId,
                rolloverPricePerMinute = booking.rolloverPricePerMinute,
                rolloverMaximumTimeInMinutes = booking.rolloverMaximumTimeInMinutes,
                rolloverStartTimestamp = when (reservationType) {
                    is ReservationSuccessType.Rollover -> reservationType.reservationStartTimeStamp
                    // A normal extension keeps whatever rollover start the booking already had,
                    // possibly null.
                    ReservationSuccessType.NormalExtension -> booking.rolloverStartTimestamp
                },
                currency = booking.currency,
            )
            // The second argument is null, so package info stored by sendReservationSuccess is not
            // carried into the updated entry.
            DataStore.bookingAndPricing = BookingAndPricing(updatedBooking, null)
            vehicleListResponses.updateVehicleList(
                addedVehicles = listOf(updatedBooking.bookedVehicle),
                removedVehicles = emptyList()
            )
            CowLog.i(TAG, "Sending $eventName")
            // Rollover and extension both emit the same ReservationExtensionSuccess; only the
            // logged event name tells them apart.
            reservationExtensionRelay.accept(ReservationExtensionResponse.ReservationExtensionSuccess)
        } else {
            CowLog.e(TAG, "Callback: $eventName, different uuid, old = ${booking.reservationUUID} new = ${event.reservationUUID} -> dropped")
        }
    }

    /**
     * Common shape for extension and rollover data so updateReservation handles both with one code
     * path.
     */
    private data class ReservationUpdatedEvent(
        val reservationUUID: String,
        val startTimestamp: Long,
        val expirationTimestamp: Long,
        val extendable: Boolean,
    )

    /**
     * Sealed, so the when expressions in updateReservation are exhaustive without an else branch;
     * a new subtype must be handled there.
     */
    private sealed class ReservationSuccessType {

        data object NormalExtension : ReservationSuccessType()
        data class Rollover(val reservationStartTimeStamp: Long) : ReservationSuccessType()
    }

    companion object {
        private const val TAG: String = "ReservationResponses"
    }
}
