/*
 * Builds the client's outgoing MQTT messages. Each create function fills one event from the
 * Configuration with the client id and, for all but disconnect, the current JWT, then hands it to
 * message() with a topic. message() serializes the event through the outgoing Moshi adapter inside
 * the common envelope and pairs the JSON with its topic. Connection events use the connection
 * topic, some events use a topic chosen by event type alone, and the rest go through topic(),
 * which also passes the vehicle's hardware version. JvmName exposes these functions to Java as the
 * class OutgoingJson.
 */
@file:JvmName("OutgoingJson")

package cow.communication.events.toServer

import alvarix.util.OutgoingMessage
import cow.communication.serialization.SerializationException
import cow.communication.serialization.moshiOutgoing
import cow.communication.serialization.outgoing.addOutgoingAdapter
import cow.config.Configuration
import cow.rental.GarraRioRequest
import cow.rental.HW43OfflineVehicleStatus
import cow.reservation.ReservationCancellation
import cow.util.audit.AuditLevel
import java.util.Date

/**
 * Serializes [event] inside the envelope every outgoing message carries (timestamp, app and device
 * meta, eventType) and pairs it with [topic].
 */
@Throws(SerializationException::class)
private inline fun <reified T : Outgoing> Configuration.message(
    event: T,
    topic: String,
    errorCode: Int? = null,
    errorMsg: String? = null
): OutgoingMessage {
    // Any exception, whether it comes from looking up the adapter or from writing JSON, is
    // rethrown as SerializationException naming the event type; @Throws declares this to Java
    // callers.
    val payload = try {
        // The reified T picks the adapter for the event's concrete class at each call site. The
        // timestamp is taken at serialization time. errorCode and errorMsg stay null unless a
        // failure builder passes them.
        moshiOutgoing.value.adapter(T::class.java)
            .addOutgoingAdapter(System.currentTimeMillis(), applicationLanguage, environment.appVersion, errorCode, errorMsg)
            .toJson(event)
    } catch (e: Exception) {
        throw SerializationException("Failed to serialize ${event.eventType}", e)
    }
    // Only pairs the payload with its topic; nothing is published here.
    return OutgoingMessage(payload, topic)
}

/**
 * Topic for vehicle-bound events: the factory gets the hardware version along with the event type.
 */
private fun Configuration.topic(type: OutgoingEventType, hardwareVersion: String) =
    topicFactory.createOutgoingTopic(type, hardwareVersion)

/**
 * The app version appears twice, once in the event and once in the envelope through
 * environment.appVersion.
 */
internal fun createConnectJson(configuration: Configuration) = with(configuration) {
    message(
        ConnectEvent(clientId, getJwt(), appVersionInfo, environment.appVersion, locationPrefix),
        topicFactory.createConnectionTopic(OutgoingEventType.CUSTOMER_CONNECT)
    )
}

/**
 * The only event sent without a JWT; the client id alone identifies the sender.
 */
internal fun createDisconnectJson(configuration: Configuration) = with(configuration) {
    message(DisconnectEvent(clientId), topicFactory.createConnectionTopic(OutgoingEventType.DISCONNECT))
}

/**
 * hardwareVersion both chooses the topic and is written into the audit event's body.
 */
internal fun createAuditJson(
    configuration: Configuration,
    hardwareVersion: String,
    message: String,
    level: AuditLevel,
    usageCorrelationId: String?,
    metrics: Map<String, Long>?,
    details: Map<String, String>?,
    vin: String?
) = with(configuration) {
    message(
        Audit(clientId, getJwt(), hardwareVersion, message, level, usageCorrelationId, details, metrics, vin),
        topic(OutgoingEventType.AUDIT, hardwareVersion)
    )
}

/**
 * Uses a topic chosen by type alone, so the survey goes out without any hardware version. Only the
 * comment may be null.
 */
internal fun createFuelingFeedback(
    configuration: Configuration,
    vin: String,
    fuelingSurveyComment: String?,
    fuelingTransactionId: String,
    rating: Int,
    fuelingProvider: String
) = with(configuration) {
    message(
        WelroNiaSurveyEvent(clientId, getJwt(), vin, fuelingSurveyComment, rating, fuelingTransactionId, fuelingProvider),
        topicFactory.createOutgoingTopic(OutgoingEventType.DIGITAL_FUELING_SURVEY)
    )
}

/**
 * Here the location id is a required Long passed by the caller, not the configuration's nullable
 * locationPrefix.
 */
internal fun createDrunkDrivingJson(configuration: Configuration, vin: String, locationId: Long) = with(configuration) {
    message(RequestDrunkDriving(clientId, getJwt(), vin, locationId), topicFactory.createOutgoingTopic(OutgoingEventType.SOBER))
}

/**
 * A null usageCorrelationId is passed through unchanged; the location comes from locationPrefix.
 */
internal fun createEndVehicleRentJson(configuration: Configuration, hardwareVersion: String, usageCorrelationId: String?) =
    with(configuration) {
        message(RequestSyveFen(clientId, getJwt(), usageCorrelationId, locationPrefix), topic(OutgoingEventType.END_RENT, hardwareVersion))
    }

/**
 * The status collected on the phone goes out with the end request on the HW43 success topic for
 * the given hardware version.
 */
internal fun createEndVehicleRentOfflineJson(
    configuration: Configuration,
    offlineVehicleStatus: HW43OfflineVehicleStatus,
    hardwareVersion: String,
    usageCorrelationId: String?
) = with(configuration) {
    message(
        MobileSyveFenSuccessHW43Event(clientId, getJwt(), usageCorrelationId, locationPrefix, offlineVehicleStatus),
        topic(OutgoingEventType.END_RENTAL_MOBILE_SUCCESS_HW43, hardwareVersion)
    )
}

/**
 * The reason is optional; a null reason still produces a complete event.
 */
internal fun createSyveFenOfflineFailureJsonEvent(
    configuration: Configuration,
    reason: String?,
    hardwareVersion: String,
    usageCorrelationId: String?
) = with(configuration) {
    message(
        MobileSyveFenFailureHW43Event(clientId, getJwt(), usageCorrelationId, locationPrefix, reason),
        topic(OutgoingEventType.END_RENTAL_MOBILE_FAILURE_HW43, hardwareVersion)
    )
}

internal fun createFuelingPinShownJson(configuration: Configuration, hardwareVersion: String, vin: String, deviceId: String) =
    with(configuration) {
        message(FuelingPinShown(clientId, getJwt(), vin, deviceId), topic(OutgoingEventType.FUELING_PIN_SHOWN, hardwareVersion))
    }

/**
 * Coordinates travel as plain doubles, and the topic carries no hardware version.
 */
internal fun createMobileVCSJson(
    configuration: Configuration,
    vin: String,
    vehicleLatitude: Double,
    vehicleLongitude: Double,
    syveFenStartDate: Date,
    syveFenCriteria: List<String>
) = with(configuration) {
    message(
        StartMobileVCSEvent(clientId, getJwt(), vin, vehicleLatitude, vehicleLongitude, syveFenStartDate, syveFenCriteria),
        topicFactory.createOutgoingTopic(OutgoingEventType.START_MOBILE_VCS)
    )
}

/**
 * Uses the same offline status type as the HW43 end events, but identifies the vehicle by vin
 * instead of by the usage correlation id.
 */
internal fun createMobileVehicleStatusUpdate(
    configuration: Configuration,
    hardwareVersion: String,
    vin: String,
    offlineVehicleStatus: HW43OfflineVehicleStatus
) = with(configuration) {
    message(
        MobileVehicleStatusUpdate(clientId, getJwt(), vin, offlineVehicleStatus),
        topic(OutgoingEventType.MOBILE_VEHICLE_STATUS_UPDATE, hardwareVersion)
    )
}

internal fun createPrepareSyveFenJson(configuration: Configuration, hardwareVersion: String, usageCorrelationId: String?) =
    with(configuration) {
        message(PrepareSyveFenEvent(clientId, getJwt(), usageCorrelationId), topic(OutgoingEventType.PREPARE_END_RENTAL, hardwareVersion))
    }

/**
 * The event body carries userLanguage, while the envelope carries applicationLanguage.
 */
internal fun createPrepareRentalJson(
    configuration: Configuration,
    hardwareVersion: String,
    vin: String,
    bmwSdkDeviceId: String?,
    usageCorrelationId: String?
) = with(configuration) {
    message(
        PrepareRental(clientId, getJwt(), vin, bmwSdkDeviceId, userLanguage, usageCorrelationId),
        topic(OutgoingEventType.PREPARE_RENTAL, hardwareVersion)
    )
}

/**
 * paymentProfileId may be null; the consent and rollover flags are sent exactly as given.
 */
internal fun createRequestBookingJSon(
    configuration: Configuration,
    vin: String,
    hardwareVersion: String,
    agreedToBeCharged: Boolean,
    paymentProfileId: Long?,
    isReservationRolloverEnabled: Boolean
) = with(configuration) {
    message(
        RequestBooking(clientId, getJwt(), vin, agreedToBeCharged, paymentProfileId, isReservationRolloverEnabled, locationPrefix),
        topic(OutgoingEventType.REQUEST_BOOKING, hardwareVersion)
    )
}

/**
 * The payment profile is a String uuid here, unlike the numeric id of the booking request.
 */
internal fun createRequestCancelBookingJSon(configuration: Configuration, reason: ReservationCancellation, hardwareVersion: String) =
    with(configuration) {
        // The sealed reason maps to a (reason, other) pair: WithoutReason gives (null, null),
        // WithReason gives (reason, null), and WithOtherReason gives (reason, other). As an
        // expression, the when must cover every subtype.
        val (text, other) = when (reason) {
            ReservationCancellation.WithoutReason -> null to null
            is ReservationCancellation.WithReason -> reason.reason to null
            is ReservationCancellation.WithOtherReason -> reason.reason to reason.other
        }
        message(
            RequestCancelBooking(clientId, getJwt(), text, other, locationPrefix),
            topic(OutgoingEventType.REQUEST_CANCEL_BOOKING, hardwareVersion)
        )
    }

internal fun createRequestPermissionToken(
    configuration: Configuration,
    hardwareVersion: String,
    bmwSdkDeviceId: String?,
    usageCorrelationId: String?
) = with(configuration) {
    message(
        RequestPermissionToken(clientId, getJwt(), bmwSdkDeviceId, usageCorrelationId),
        topic(OutgoingEventType.REQUEST_PERMISSION_TOKEN, hardwareVersion)
    )
}

internal fun createRequestReservationExtensionJson(
    configuration: Configuration,
    reservationUuid: String,
    offerId: String,
    paymentProfileUuid: String,
    hardwareVersion: String
) = with(configuration) {
    message(
        RequestReservationExtension(clientId, getJwt(), reservationUuid, offerId, paymentProfileUuid),
        topic(OutgoingEventType.REQUEST_RESERVATION_EXTENSION, hardwareVersion)
    )
}

/**
 * The vin picks the vehicle; the hardware version only picks the topic.
 */
internal fun createShowUpVehicleCommandJson(configuration: Configuration, vin: String, hardwareVersion: String) =
    with(configuration) {
        message(RequestShowUpVehicle(clientId, getJwt(), locationPrefix, vin), topic(OutgoingEventType.SHOW_UP_VEHICLE, hardwareVersion))
    }

internal fun createStartBmwRentalFailed(
    configuration: Configuration,
    hardwareVersion: String,
    reason: String?,
    errorCode: Int?,
    errorMessage: String?,
    usageCorrelationId: String?,
    bleConnectionState: String?,
    isAdvertising: Boolean?,
    rssi: Int?,
    bmwActionExecutionState: Map<String, String>?
) = with(configuration) {
    // This builder and createUnlockEngineFailed are the only ones that pass errorCode and
    // errorMessage. Those values go into the envelope, while the reason, BLE state, advertising
    // flag, rssi and action states go into the event body.
    message(
        CancelGarraRioEvent(clientId, getJwt(), reason, usageCorrelationId, bleConnectionState, isAdvertising, bmwActionExecutionState, rssi),
        topic(OutgoingEventType.CANCEL_START_RENTAL, hardwareVersion),
        errorCode,
        errorMessage
    )
}

internal fun createStartVehicleRentJson(configuration: Configuration, request: GarraRioRequest) = with(configuration) {
    // Inside the nested with, unqualified names resolve on the request first and then on the
    // configuration, so a name that both define is read from the request.
    with(request) {
        message(
            RequestGarraRio(
                clientId, getJwt(), vin, pin, driverAccountId, selectedFlexPriceOfferId, selectedExtras, bmwSdkDeviceId,
                usageCorrelationId, metersToVehicle, accuracyInMeters, communicationChannel, permissionTokenRequired,
                garraRioInformation, costCenter, preAuthResult, locationPrefix
            ),
            topic(OutgoingEventType.START_RENT, hardwareVersion)
        )
    }
}

internal fun createUnlockEngineFailed(
    configuration: Configuration,
    hardwareVersion: String,
    reason: String?,
    errorCode: Int?,
    errorMsg: String?
) = with(configuration) {
    // The reason goes into the event body, and errorCode and errorMsg go into the envelope.
    message(
        UnblockVehicleFailureEvent(clientId, getJwt(), reason),
        topic(OutgoingEventType.UNBLOCK_VEHICLE_FAILURE, hardwareVersion),
        errorCode,
        errorMsg
    )
}

internal fun createUnlockEngineJson(configuration: Configuration, hardwareVersion: String, usageCorrelationId: String?) =
    with(configuration) {
        message(
            RequestUnblockVehicle(clientId, getJwt(), locationPrefix, usageCorrelationId),
            topic(OutgoingEventType.REQUEST_UNBLOCK_VEHICLE, hardwareVersion)
        )
    }
