/*
 * Turns reservation commands into one-shot reactive calls: each method publishes a request through
 * MessageSender and waits for a reply of the matching type on the ReservationResponses streams.
 * The publish runs in doOnSubscribe, so nothing is sent until the caller subscribes, and each new
 * subscription sends the request again. Only the first reply is used. It is mapped to success or a
 * typed error, and every chain is then passed through failOnDisconnection with
 * connectionResponses.
 */
package com.prironia.cow.reservation

import sysalio.velbetia.sdk.i40.Completable
import sysalio.velbetia.sdk.i40.Single

import com.prironia.cow.communication.MessageReceiver
import com.prironia.cow.communication.MessageSender
import com.prironia.cow.communication.topicfactory.TopicFactoryDataRepository
import com.prironia.cow.connection.ConnectionResponses
import com.prironia.cow.connection.failOnDisconnection
import com.prironia.cow.reservation.incoming.BlinkVehicleResponse
import com.prironia.cow.reservation.incoming.CancelReservationResponse
import com.prironia.cow.reservation.incoming.RequestReservationResponse
import com.prironia.cow.reservation.incoming.ReservationExtensionResponse
import com.prironia.cow.reservation.incoming.ReservationResponses
import com.prironia.cow.toCowError
import com.prironia.rx.model.Result

internal class ReservationServiceImpl(
    messageReceiver: MessageReceiver,
    private val messageSender: MessageSender,
    private val connectionResponses: ConnectionResponses,
    private val topicFactoryDataRepository: TopicFactoryDataRepository,
) : ReservationRequests {

    /**
     * Read once at construction and messageReceiver itself is not kept, so all four methods share
     * these same response streams.
     */
    private val reservationResponses: ReservationResponses = messageReceiver.reservationResponses

    override fun requestReservation(
        vin: String, hardwareVersion: String, agreedToBeCharged: Boolean, paymentProfileId: Long?
    ): Single<CowReservation> {
        // The first reply that arrives after subscribing is taken, whatever vin it carries.
        return reservationResponses.requestReservationResponses
            .doOnSubscribe { messageSender.publishRequestBookingAction(vin, hardwareVersion, agreedToBeCharged, paymentProfileId) }
            .firstOrError()
            .flatMap {
                // The when covers both sealed subclasses, so a failure becomes
                // CowReservationFailedException with the reply's vin and its errors converted by
                // toCowError.
                when (it) {
                    is RequestReservationResponse.RequestReservationSuccess -> Single.just(it.reservation)
                    is RequestReservationResponse.RequestReservationFailed -> Single.error(CowReservationFailedException(it.vin, it.errors.toCowError()))
                }
            }
            .failOnDisconnection(connectionResponses)
    }

    override fun requestCancelReservation(vin: String, reason: String?): Completable {
        // The hardware version comes from topic factory data, not from a parameter. Each value
        // emitted before the first reply subscribes to the cancel replies again and publishes
        // another cancel request.
        return topicFactoryDataRepository.observeTopicFactoryData()
            .flatMap { hardwareVersion ->
                reservationResponses.cancelReservationResponses
                    .doOnSubscribe { messageSender.publishRequestCancelBookingAction(vin, reason, hardwareVersion) }
            }
            .firstOrError()
            .flatMapCompletable {
                when (it) {
                    // Both replies are singleton objects, so they are matched by equality rather
                    // than with is.
                    CancelReservationResponse.CancelReservationSuccess -> Completable.complete()
                    CancelReservationResponse.CancelReservationFailed -> Completable.error(CancelReservationFailedException(vin))
                }
            }
            .failOnDisconnection(connectionResponses)
    }

    override fun requestExtendReservation(
        hardwareVersion: String,
        reservationUuid: String,
        offerId: String,
        paymentProfileUuid: String
    ): Single<Result<Unit, ExtendReservationFailedException>> {
        // Unlike the other methods, a refused extension comes back as a Result.Failure value, not
        // as an error signal.
        return reservationResponses.reservationExtensionResponses
            .doOnSubscribe {
                // The argument order differs from this method's parameters: hardwareVersion goes
                // last.
                messageSender.publishRequestReservationExtension(
                    reservationUuid,
                    offerId,
                    paymentProfileUuid,
                    hardwareVersion
                )
            }
            .firstOrError()
            .map {
                // Any reply other than ReservationExtensionSuccess becomes Failure, including
                // ReservationExtensionFailed.
                if (it is ReservationExtensionResponse.ReservationExtensionSuccess) {
                    Result.Success(Unit)
                } else {
                    Result.Failure(
                        ExtendReservationFailedException
                    )
                }
            }
            .failOnDisconnection(connectionResponses)
    }

    override fun requestBlinkVehicle(vin: String, hardwareVersion: String): Completable {
        return reservationResponses.vehicleBlinkResponses
            .doOnSubscribe { messageSender.publishRequestShowUpVehicle(vin, hardwareVersion) }
            .firstOrError()
            .flatMapCompletable {
                // A BlinkVehicleFailed reply carries no data, so the error is built from the
                // requested vin.
                when (it) {
                    is BlinkVehicleResponse.BlinkVehicleSuccess -> Completable.complete()
                    is BlinkVehicleResponse.BlinkVehicleFailed -> Completable.error(
                        VehicleBlinkFailedException(vin)
                    )
                }
            }
            .failOnDisconnection(connectionResponses)
    }
}
