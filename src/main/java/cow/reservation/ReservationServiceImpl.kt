/*
 * Turns each reservation request into a one-shot reactive call. It subscribes to the matching
 * response stream from the message receiver, publishes the request through the message sender on
 * subscription, and takes the first reply. Replies are mapped to completion, a value, a Result, or
 * an error carrying the vin. Every chain ends by applying failOnDisconnection with the shared
 * connection responses. Nothing runs until the caller subscribes, and each new subscription
 * publishes the request again.
 */
package cow.reservation

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import cow.communication.MessageReceiver
import cow.communication.MessageSender
import cow.communication.topicfactory.TopicFactoryDataRepository
import cow.connection.ConnectionResponses
import cow.connection.failOnDisconnection
import cow.reservation.incoming.BlinkVehicleResponse
import cow.reservation.incoming.CancelReservationResponse
import cow.reservation.incoming.ReservationExtensionResponse
import cow.reservation.incoming.ReservationResponses
import cow.reservation.incoming.RequestReservationResponse
import cow.toCowError
import rx.model.Result

class ReservationServiceImpl(
    messageReceiver: MessageReceiver,
    private val messageSender: MessageSender,
    private val connectionResponses: ConnectionResponses,
    private val topicFactoryDataRepository: TopicFactoryDataRepository
) : ReservationRequests {

    /**
     * Read once at construction; every request below listens on one of its streams.
     */
    private val reservationResponses: ReservationResponses = messageReceiver.reservationResponses

    /**
     * The request is published inside doOnSubscribe, so it goes out only after the response stream
     * is subscribed and a quick reply is not missed. firstOrError errors if the stream ends before
     * any reply.
     */
    override fun requestBlinkVehicle(vin: String, hardwareVersion: String): Completable =
        reservationResponses.vehicleBlinkResponses
            .doOnSubscribe { messageSender.publishRequestShowUpVehicle(vin, hardwareVersion) }
            .firstOrError()
            .flatMapCompletable {
                // A failed reply becomes VehicleBlinkFailedException carrying the requested vin.
                when (it) {
                    is BlinkVehicleResponse.BlinkVehicleSuccess -> Completable.complete()
                    is BlinkVehicleResponse.BlinkVehicleFailed -> Completable.error(VehicleBlinkFailedException(vin))
                }
            }
            .failOnDisconnection(connectionResponses)

    /**
     * The hardware version comes from the topic factory data, not from a parameter. The request is
     * published only once that value is emitted.
     */
    override fun requestCancelReservation(vin: String, reason: ReservationCancellation): Completable =
        topicFactoryDataRepository.observeTopicFactoryData().flatMapObservable { hardwareVersion ->
            reservationResponses.cancelReservationResponses
                .doOnSubscribe { messageSender.publishRequestCancelBookingAction(vin, reason, hardwareVersion) }
        }
            .firstOrError()
            .flatMapCompletable {
                when (it) {
                    CancelReservationResponse.CancelReservationSuccess -> Completable.complete()
                    CancelReservationResponse.CancelReservationFailed -> Completable.error(CancelReservationFailedException(vin))
                }
            }
            .failOnDisconnection(connectionResponses)

    /**
     * Unlike the other requests, a failed reply does not error the Single; it is wrapped as a
     * Result instead.
     */
    override fun requestExtendReservation(
        hardwareVersion: String,
        reservationUuid: String,
        offerId: String,
        paymentProfileUuid: String
    ): Single<Result<Unit, ExtendReservationFailedException>> =
        reservationResponses.reservationExtensionResponses
            .doOnSubscribe { messageSender.publishRequestReservationExtension(reservationUuid, offerId, paymentProfileUuid, hardwareVersion) }
            .firstOrError()
            .map<Result<Unit, ExtendReservationFailedException>> { response ->
                if (response is ReservationExtensionResponse.ReservationExtensionSuccess) {
                    Result.Success(Unit)
                } else {
                    // Any reply other than ReservationExtensionSuccess lands here, and the same
                    // exception value is passed without being constructed.
                    Result.Failure(ExtendReservationFailedException)
                }
            }
            .failOnDisconnection(connectionResponses)

    override fun requestReservation(
        vin: String,
        hardwareVersion: String,
        agreedToBeCharged: Boolean,
        paymentProfileId: Long?,
        isReservationRolloverEnabled: Boolean
    ): Single<CowReservation> =
        reservationResponses.requestReservationResponses
            .doOnSubscribe {
                messageSender.publishRequestBookingAction(vin, hardwareVersion, agreedToBeCharged, paymentProfileId, isReservationRolloverEnabled)
            }
            .firstOrError()
            .flatMap {
                // On failure the vin comes from the reply, not from the vin argument, and its
                // errors are converted with toCowError.
                when (it) {
                    is RequestReservationResponse.RequestReservationSuccess -> Single.just(it.reservation)
                    is RequestReservationResponse.RequestReservationFailed -> Single.error(
                        CowReservationFailedException(it.vin, it.errors.toCowError())
                    )
                }
            }
            .failOnDisconnection(connectionResponses)
}
