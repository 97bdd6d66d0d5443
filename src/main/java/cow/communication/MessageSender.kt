/*
 * Builds outgoing event messages from the shared configuration and publishes them through the
 * messaging client, and subscribes to or unsubscribes from per-location vehicle topics made by the
 * configuration's topic factory. Most publish methods go through publishSafely, which checks the
 * connection first and only then calls the message builder; when offline it logs an error and
 * reports the disconnect to the connection callback instead of sending. The connect and disconnect
 * messages skip that check and publish directly at QoS 1. Construction installs unsubscribe
 * callbacks on the receiver's vehicle list responses, so incoming responses can drop location
 * subscriptions through this sender.
 */
package cow.communication

import alvarix.CowLog
import alvarix.util.OutgoingMessage

import cow.client.MessagingClient
import cow.communication.events.toServer.createAuditJson
import cow.communication.events.toServer.createConnectJson
import cow.communication.events.toServer.createDisconnectJson
import cow.communication.events.toServer.createDrunkDrivingJson
import cow.communication.events.toServer.createSyveFenOfflineFailureJsonEvent
import cow.communication.events.toServer.createEndVehicleRentJson
import cow.communication.events.toServer.createEndVehicleRentOfflineJson
import cow.communication.events.toServer.createFuelingFeedback
import cow.communication.events.toServer.createFuelingPinShownJson
import cow.communication.events.toServer.createMobileVCSJson
import cow.communication.events.toServer.createMobileVehicleStatusUpdate
import cow.communication.events.toServer.createPrepareSyveFenJson
import cow.communication.events.toServer.createPrepareRentalJson
import cow.communication.events.toServer.createRequestBookingJSon
import cow.communication.events.toServer.createRequestCancelBookingJSon
import cow.communication.events.toServer.createRequestPermissionToken
import cow.communication.events.toServer.createRequestReservationExtensionJson
import cow.communication.events.toServer.createShowUpVehicleCommandJson
import cow.communication.events.toServer.createStartBmwRentalFailed
import cow.communication.events.toServer.createStartVehicleRentJson
import cow.communication.events.toServer.createUnlockEngineFailed
import cow.communication.events.toServer.createUnlockEngineJson
import cow.communication.serialization.SerializationException
import cow.config.Configuration
import cow.connection.ConnectionCallback
import cow.rental.HW43OfflineVehicleStatus
import cow.rental.GarraRioRequest
import cow.reservation.ReservationCancellation
import cow.util.audit.AuditLevel
import cow.util.measurements.MeasurementsIdentifier
import cow.util.measurements.TimeMeasurementManager

import java.util.Date
import java.util.Random

/**
 * The receiver is not stored; it is used only in init to install the two unsubscribe callbacks.
 */
class MessageSender(
        private val connectionCallback: ConnectionCallback,
        private val messagingClient: MessagingClient,
        private val configuration: Configuration,
        messageReceiver: MessageReceiver
) {
    /**
     * Read once at construction, so every subscribe and unsubscribe call uses this same factory
     * instance to build topic strings.
     */
    private val topicFactory: TopicStringFactory = configuration.topicFactory

    /**
     * Property initializers and init blocks run in declaration order, so topicFactory is already
     * set here; the lambdas capture this sender, and when the receiver calls them with a location
     * id the matching topic is unsubscribed.
     */
    init {
        messageReceiver.vehicleListResponses.unsubscribeFromConnectedVehicles = { unsubscribeFromConnectedVehicles(it) }
        messageReceiver.vehicleListResponses.unsubscribeFromStationBasedConnectedVehicles = { unsubscribeFromStationBasedConnectedVehicles(it) }
    }

    /**
     * Asks the client on every access rather than caching, so each publish sees the current
     * connection state.
     */
    private val isConnected: Boolean
        get() = messagingClient.isConnected()

    /**
     * QoS defaults to 2 unless a caller passes another value; getMessage is a lambda so the
     * payload is built, along with any side effects inside the builder, only when the client is
     * connected.
     */
    private fun publishSafely(
            tag: String,
            qos: Int = 2,
            logTaggedEvents: Boolean = false,
            getMessage: () -> OutgoingMessage
    ) {
        // The tag is logged before the connection check, so attempts are logged even when nothing
        // is sent.
        CowLog.i(TAG, tag)
        // With logging of tagged events on, a tag "Requested start rental" becomes an 8-character
        // random id, a space, then the tag; otherwise null is passed to the client.
        val tagId = (if (logTaggedEvents) "${randomId()} $tag" else null)
        if (isConnected) {
            val message = getMessage()
            messagingClient.publish(message.payload, message.topic, qos, tagId)
            return
        }
        // On the offline path the message is never built and this method does not queue it; the
        // caller is not told directly, only the connection callback is notified.
        CowLog.e(TAG, "Publish message not performed because client was not connected: $tag")
        connectionCallback.disconnected()
    }

    /**
     * Sent at QoS 0, so an audit event may be lost rather than retried.
     */
    fun publishAudit(
            hardwareVersion: String,
            message: String,
            level: AuditLevel,
            usageCorrelationId: String?,
            details: Map<String, String>?,
            metrics: Map<String, Long>?,
            vin: String?
    ) = publishSafely("Requested publish of audit event", 0) {
        createAuditJson(configuration, hardwareVersion, message, level, usageCorrelationId, metrics, details, vin)
    }


    /**
     * Bypasses publishSafely: there is no connection check and no disconnect callback, and a
     * SerializationException from building the payload reaches the caller.
     */
    @Throws(SerializationException::class)
    fun publishConnected() {
        val topicPair = createConnectJson(configuration)
        messagingClient.publish(topicPair.payload, topicPair.topic, 1)
    }

    /**
     * QoS 2 is given explicitly here, which equals the publishSafely default.
     */
    fun publishWelroNiaFeedback(vin: String, fuelingSurveyComment: String?, fuelingTransactionId: String, rating: Int, fuelingProvider: String) = publishSafely("Requested to publish digital velmetro feedback event", 2) {
        createFuelingFeedback(configuration, vin, fuelingSurveyComment, fuelingTransactionId, rating, fuelingProvider)
    }

    /**
     * Like publishConnected, publishes at QoS 1 without checking the connection first.
     */
    fun publishDisconnectMessage() {
        val topicPair = createDisconnectJson(configuration)
        messagingClient.publish(topicPair.payload, topicPair.topic, 1)
    }

    /**
     * QoS 0: drunk driving requests are sent at most once.
     */
    fun publishDrunkDrivingRequest(vin: String, locationId: Long) = publishSafely("Request drunk driving", 0) {
        createDrunkDrivingJson(configuration, vin, locationId)
    }

    /**
     * The END_RENTAL timer is force-created and started inside the builder, after the payload is
     * made, so it starts only when the client is connected; also returns the message unchanged.
     */
    fun publishEndVehicleRentAction(hardwareVersion: String, usageCorrelationId: String?) = publishSafely("Requested end rental") {
        createEndVehicleRentJson(configuration, hardwareVersion, usageCorrelationId)
                .also { TimeMeasurementManager.getInstance().forceCreate(MeasurementsIdentifier.END_RENTAL).start() }
    }

    /**
     * Same pattern as the online end, but with the END_RENTAL_OFFLINE timer.
     */
    fun publishEndVehicleRentalOfflineAction(offlineVehicleStatus: HW43OfflineVehicleStatus, hardwareVersion: String, usageCorrelationId: String?) = publishSafely("Requested to end rental offline") {
        createEndVehicleRentOfflineJson(configuration, offlineVehicleStatus, hardwareVersion, usageCorrelationId)
                .also { TimeMeasurementManager.getInstance().forceCreate(MeasurementsIdentifier.END_RENTAL_OFFLINE).start() }
    }

    fun publishFuelingPinShownReport(hardwareVersion: String, vin: String, deviceId: String) = publishSafely("Requested publish fueling PIN shown event", 2) {
        createFuelingPinShownJson(configuration, hardwareVersion, vin, deviceId)
    }

    /**
     * QoS 0, like the other request-style events above.
     */
    fun publishMobileVCS(vin: String, vehicleLatitude: Double, vehicleLongitude: Double, syveFenStartDate: Date, syveFenCriteria: List<String>) = publishSafely("Request mobile VCS", 0) {
        createMobileVCSJson(configuration, vin, vehicleLatitude, vehicleLongitude, syveFenStartDate, syveFenCriteria)
    }

    /**
     * Uses the default QoS 2.
     */
    fun publishMobileVehicleStatusUpdateHW43(offlineVehicleStatus: HW43OfflineVehicleStatus, hardwareVersion: String, vin: String) = publishSafely("Sending HW43 mobile vehicle status update") {
        createMobileVehicleStatusUpdate(configuration, hardwareVersion, vin, offlineVehicleStatus)
    }

    fun publishOfflineSyveFenFailed(reason: String?, hardwareVersion: String, usageCorrelationId: String?) = publishSafely("Ending rental via BLE has failed") {
        createSyveFenOfflineFailureJsonEvent(configuration, reason, hardwareVersion, usageCorrelationId)
    }

    fun publishPrepareSyveFen(hardwareVersion: String, usageCorrelationId: String?) = publishSafely("Request prepare end rental", 0) {
        createPrepareSyveFenJson(configuration, hardwareVersion, usageCorrelationId)
    }

    /**
     * Tagged logging is on, so the client receives a random-id tag that can be used to follow this
     * publish.
     */
    fun publishPrepareRental(hardwareVersion: String, vin: String, bmwSdkDeviceId: String?, usageCorrelationId: String?) = publishSafely("Request preparation for start rental", logTaggedEvents = true) {
        createPrepareRentalJson(configuration, hardwareVersion, vin, bmwSdkDeviceId, usageCorrelationId)
    }

    /**
     * The VIN appears only in the log tag here; the builder receives it separately as an argument.
     */
    fun publishRequestBookingAction(vin: String, hardwareVersion: String, agreedToBeCharged: Boolean, paymentProfileId: Long?, isReservationRolloverEnabled: Boolean) = publishSafely("Requested reservation $vin") {
        createRequestBookingJSon(configuration, vin, hardwareVersion, agreedToBeCharged, paymentProfileId, isReservationRolloverEnabled)
    }

    /**
     * The VIN is used only in the log tag; the cancellation builder is not given it.
     */
    fun publishRequestCancelBookingAction(vin: String, reason: ReservationCancellation, hardwareVersion: String) = publishSafely("Requested reservation cancellation $vin") {
        createRequestCancelBookingJSon(configuration, reason, hardwareVersion)
    }

    fun publishRequestPermissionToken(hardwareVersion: String, bmwSdkDeviceId: String?, usageCorrelationId: String?) = publishSafely("Request permission token") {
        createRequestPermissionToken(configuration, hardwareVersion, bmwSdkDeviceId, usageCorrelationId)
    }

    fun publishRequestReservationExtension(reservationUuid: String, offerId: String, paymentProfileUuid: String, hardwareVersion: String) = publishSafely("Requested reservation extension") {
        createRequestReservationExtensionJson(configuration, reservationUuid, offerId, paymentProfileUuid, hardwareVersion)
    }

    fun publishRequestShowUpVehicle(vin: String, hardwareVersion: String) = publishSafely("Requested vehicle blink $vin") {
        createShowUpVehicleCommandJson(configuration, vin, hardwareVersion)
    }

    /**
     * Named arguments keep the many nullable diagnostic values mapped to the right builder
     * parameters.
     */
    fun publishStartBmwRentalFailed(
            hardwareVersion: String,
            reason: String?,
            errorCode: Int?,
            errorMessage: String?,
            usageCorrelationId: String?,
            bleConnectionState: String?,
            isAdvertising: Boolean?,
            rssi: Int?,
            bmwActionExecutionState: Map<String, String>?
    ) = publishSafely("Starting BMW rental failed") {
        createStartBmwRentalFailed(
                configuration = configuration,
                hardwareVersion = hardwareVersion,
                reason = reason,
                errorCode = errorCode,
                errorMessage = errorMessage,
                usageCorrelationId = usageCorrelationId,
                bleConnectionState = bleConnectionState,
                isAdvertising = isAdvertising,
                rssi = rssi,
                bmwActionExecutionState = bmwActionExecutionState
        )
    }

    /**
     * Tagged like publishPrepareRental, and the log tag includes the request's VIN.
     */
    fun publishStartVehicleRentAction(request: GarraRioRequest) = publishSafely("Requested start rental. Vin: ${request.vin}", logTaggedEvents = true) {
        createStartVehicleRentJson(configuration, request)
    }

    fun publishUnlockEngineFailed(hardwareVersion: String, reason: String?, errorCode: Int?, errorMsg: String?) = publishSafely("Unlocking engine on client side failed") {
        createUnlockEngineFailed(configuration, hardwareVersion, reason, errorCode, errorMsg)
    }

    fun publishUnlockVehicleEngine(hardwareVersion: String, usageCorrelationId: String?) = publishSafely("Requested unlock vehicle engine") {
        createUnlockEngineJson(configuration, hardwareVersion, usageCorrelationId)
    }

    /**
     * Connected-vehicle snapshot topics are subscribed at QoS 0, while the delta-update topics
     * below use QoS 1.
     */
    fun subscribeToConnectedVehicles(locationId: Long) {
        messagingClient.subscribe(topicFactory.getConnectedVehiclesGZTopic(locationId), 0)
    }

    /**
     * The P2P topic takes no location id, so there is a single topic for it.
     */
    fun subscribeToP2PTopics() {
        messagingClient.subscribe(topicFactory.getP2PTopic(), 1)
    }

    fun subscribeToStationBasedConnectedVehicles(locationId: Long) {
        messagingClient.subscribe(topicFactory.getStationBasedConnectedVehiclesGZTopic(locationId), 0)
    }

    /**
     * To end the subscription later, unsubscribe with the same location id so the factory returns
     * the same topic string.
     */
    fun subscribeToStationBasedVehicleListDeltaUpdates(locationId: Long) {
        messagingClient.subscribe(topicFactory.getStationBasedVehicleListUpdateTopic(locationId), 1)
    }

    fun subscribeToVehicleListDeltaUpdates(locationId: Long) {
        messagingClient.subscribe(topicFactory.getVehicleListUpdateTopic(locationId), 1)
    }

    /**
     * Also called by the receiver through the callback installed in init.
     */
    fun unsubscribeFromConnectedVehicles(locationId: Long) {
        val topic = topicFactory.getConnectedVehiclesGZTopic(locationId)
        messagingClient.unsubscribe(topic)
    }

    fun unsubscribeFromP2PMessages() {
        messagingClient.unsubscribe(topicFactory.getP2PTopic())
    }

    /**
     * Also called by the receiver through the station-based callback installed in init.
     */
    fun unsubscribeFromStationBasedConnectedVehicles(locationId: Long) {
        messagingClient.unsubscribe(topicFactory.getStationBasedConnectedVehiclesGZTopic(locationId))
    }

    fun unsubscribeFromStationBasedVehicleListDeltaUpdates(locationId: Long) {
        val topic = topicFactory.getStationBasedVehicleListUpdateTopic(locationId)
        messagingClient.unsubscribe(topic)
    }

    fun unsubscribeFromVehicleListDeltaUpdates(locationId: Long) {
        val topic = topicFactory.getVehicleListUpdateTopic(locationId)
        messagingClient.unsubscribe(topic)
    }
}

// The CONNECT message means that the client requests a connection to a server.

/**
 * The QOS (Quality of Service) of SUBSCRIBE message has a value of 1 (at least once).
 */
private const val SUBSCRIPTION_QOS = 1

/** QOS_2 - this is MQTT QOS with value 2, which means that a MQTT message will be delivered exactly once. */
const val DEFAULT_QOS = MQTT_QOS.QOS_2

/**
 * Use this value of QOS for a retained message.
 */
private const val RETAINED_QOS = MQTT_QOS.QOS_0

/**
 * The alphabet used for generating random ids. Uses numbers and English letters: both small and capital.
 */
private const val idAlphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

/**
 * Generates a random id from characters of [idAlphabet].
 * @param length length of the generated id.
 */
private fun randomId(length: Int = 8): String {
    // A new Random is made on each call, so no generator state is shared between calls.
    val rand = Random()

    // Each position in 1..length picks a uniform index from 0 to 61 in the 62-character alphabet;
    // the default length 8 gives 8 characters, and a length of 0 or below gives an empty range and
    // an empty string.
    return (1..length)
            .map { rand.nextInt(idAlphabet.length).let { idAlphabet[it] } }
            .joinToString("")
}

/**
 * The single log tag used by every log call in this file.
 */
private const val TAG = "MessageSender"

/**
 * Equals the QoS literal 1 passed by publishConnected and publishDisconnectMessage.
 */
private const val CONNECT_QOS = 1
