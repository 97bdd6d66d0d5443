package cow.reservation

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import rx.model.Result

@Suppress("MissingDoc")
interface ReservationRequests {
    /**
     * Reserves the vehicle by VIN; paymentProfileId may be null, and the emitted CowReservation
     * describes the booking.
     */
    fun requestReservation(vin: String,
                           hardwareVersion: String,
                           agreedToBeCharged: Boolean,
                           paymentProfileId: Long?,
                           isReservationRolloverEnabled: Boolean): Single<CowReservation>

    /**
     * Requests reservation extension.
     *
     * @param hardwareVersion Hardware version of the vehicle.
     * @param reservationUuid Reservation identifier. [CowReservation.reservationUuid]
     * @param offerId Offer identifier. [CowReservation.selectedOfferToken]
     * @param paymentProfileUuid Payment profile identifier.
     *
     * @return A [Result] is returned with [Unit] as a success value when the extension is successful or
     * [ExtendReservationFailedException] as an error value when it fails.
     */
    fun requestExtendReservation(hardwareVersion: String,
                                 reservationUuid: String,
                                 offerId: String,
                                 paymentProfileUuid: String): Single<Result<Unit, ExtendReservationFailedException>>

    /**
     * Completes once the cancellation is accepted; the reason variant selects what is sent with
     * it.
     */
    fun requestCancelReservation(vin: String,
                                 reason: ReservationCancellation): Completable

    /**
     * Asks the vehicle identified by VIN to blink, completing without a value.
     */
    fun requestBlinkVehicle(vin: String, hardwareVersion: String): Completable
}
