/*
 * Turns app-level requests into outgoing messages on a MessagingClient and manages its topic
 * subscriptions. Every publish method except the connect and disconnect ones passes a description,
 * a QoS and a flag to publishSafely, along with a lambda that builds the OutgoingMessage from the
 * shared Configuration. That lambda runs only while the client reports a connection. Otherwise the
 * failure is logged and ConnectionCallback.disconnected() is invoked. Subscription methods build
 * topic strings from the Configuration's TopicStringFactory, and the receiver's vehicle-list
 * handler is given two of the unsubscribe methods at construction.
 */
package com.prironia.cow.communication

import com.prironia.android.alvarix.CowLog
import com.prironia.android.alvarix.util.OutgoingMessage
import com.prironia.cow.client.MessagingClient
import com.prironia.cow.communication.events.toServer.createAuditJson
import com.prironia.cow.communication.events.toServer.createConnectJson
import com.prironia.cow.communication.events.toServer.createDisconnectJson
import com.prironia.cow.communication.events.toServer.createEndVehicleRentJson
import com.prironia.cow.communication.events.toServer.createFuelingPinShownJson
import com.prironia.cow.communication.events.toServer.createPrepareSyveFenJson
import com.prironia.cow.communication.events.toServer.createPrepareRentalJson
import com.prironia.cow.communication.events.toServer.createRequestBookingJSon
import com.prironia.cow.communication.events.toServer.createRequestCancelBookingJSon
import com.prironia.cow.communication.events.toServer.createRequestPermissionToken
import com.prironia.cow.communication.events.toServer.createRequestReservationExtensionJson
import com.prironia.cow.communication.events.toServer.createShowLvcCommandJSon
import com.prironia.cow.communication.events.toServer.createShowUpVehicleCommandJson
import com.prironia.cow.communication.events.toServer.createStartBmwRentalFailed
import com.prironia.cow.communication.events.toServer.createStartVehicleRentJson
import com.prironia.cow.communication.events.toServer.createUnlockEngineFailed
import com.prironia.cow.communication.events.toServer.createUnlockEngineJson
import com.prironia.cow.communication.serialization.SerializationException
import com.prironia.cow.config.Configuration
import com.prironia.cow.connection.ConnectionCallback
import com.prironia.cow.rental.GarraRioRequest
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.cow.util.measurements.MeasurementsIdentifier
import com.prironia.cow.util.measurements.TimeMeasurementManager

/**
 * Each call reads the connection flag from messagingClient and rebuilds its topic string, so the
 * class keeps no mutable fields of its own.
 */
internal class MessageSender(
    private val connectionCallback: ConnectionCallback,
    private val messagingClient: MessagingClient,
    private val configuration: Configuration,
    messageReceiver: MessageReceiver
) {
    /**
     * Read once from configuration at construction. If configuration later returns a different
     * factory, this sender keeps using the first one.
     */
    private val topicFactory: TopicStringFactory = configuration.topicFactory

    /**
     * Registers bound references to this sender's unsubscribe methods on the receiver, so the
     * receiver's vehicle-list handling can drop those topics itself. They use the same topic
     * builders as the matching subscribe methods, which keeps the topic strings identical.
     */
    init {
        messageReceiver.vehicleListResponses.unsubscribeFromConnectedVehicles = this::unsubscribeFromConnectedVehicles
        messageReceiver.vehicleListResponses.unsubscribeFromStationBasedConnectedVehicles = this::unsubscribeFromStationBasedConnectedVehicles
    }

    /**
     * Evaluated on every access rather than stored, so publishSafely sees the client's current
     * state.
     */
    private val isConnected: Boolean
        get() = messagingClient.isConnected

    /**
     * Shared path for app-triggered publishes. messageFactory is invoked only inside the connected
     * branch, so while offline the payload is never serialized and any side effect in the factory
     * never happens.
     */
    private fun publishSafely(description: String, qos: Int, retained: Boolean, messageFactory: () -> OutgoingMessage) {
        CowLog.i(TAG, description)
        // Here the retained flag only decides whether a message id is passed. When true, the id is
        // an 8-character random prefix plus the description, e.g. "k3F9aZ0q Request preparation
        // for start rental". When false, null is passed.
        val messageId = if (retained) "${randomId()} $description" else null
        if (isConnected) {
            val message = messageFactory()
            // Exceptions thrown by the factory or by publish are not caught here and reach the
            // caller.
            messagingClient.publish(message.payload, message.topic, qos, messageId)
        } else {
            CowLog.e(TAG, "Publish message not performed because client was not connected: $description")
            // The message is dropped, not queued, and the callback lets the connection owner react
            // to the lost link.
            connectionCallback.disconnected()
        }
    }

    fun publishAudit(
        hardwareVersion: String,
        message: String,
        level: AuditLevel,
        usageCorrelationId: String?,
        details: Map<String, String>?,
        metrics: Map<String, Long>?,
        vin: String?
    ) {
        // Audit events go out with RETAINED_QOS (0) and without a message id. The builder takes
        // metrics before details, which is the reverse of this method's parameter order.
        publishSafely("Requested publish of audit event", RETAINED_QOS, false) {
            createAuditJson(configuration, hardwareVersion, message, level, usageCorrelationId, metrics, details, vin)
        }
    }

    @Throws(SerializationException::class)
    fun publishConnected() {
        val message = createConnectJson(configuration)
        messagingClient.publish(message.payload, message.topic, CONNECT_QOS)
    }

    fun publishDisconnectMessage() {
        val message = createDisconnectJson(configuration)
        messagingClient.publish(message.payload, message.topic, CONNECT_QOS)
    }

    fun publishEndVehicleRentAction(hardwareVersion: String, usageCorrelationId: String?) {
        publishSafely("Requested end rental", DEFAULT_QOS, false) {
            // apply runs after the JSON is built and returns it unchanged. The END_RENTAL timing
            // therefore starts only when the request is about to be published, never while
            // offline.
            createEndVehicleRentJson(configuration, hardwareVersion, usageCorrelationId).apply {
                TimeMeasurementManager.getInstance().forceCreate(MeasurementsIdentifier.END_RENTAL).start()
            }
        }
    }

    fun publishFuelingPinShownReport(hardwareVersion: String, vin: String, deviceId: String) {
        publishSafely("Requested publish fueling PIN shown event", DEFAULT_QOS, false) {
            createFuelingPinShownJson(configuration, hardwareVersion, vin, deviceId)
        }
    }

    fun publishPrepareSyveFen(hardwareVersion: String, usageCorrelationId: String?) {
        // Uses RETAINED_QOS (0) rather than DEFAULT_QOS (2), unlike the other rental requests
        // here.
        publishSafely("Request prepare end rental", RETAINED_QOS, false) {
            createPrepareSyveFenJson(configuration, hardwareVersion, usageCorrelationId)
        }
    }

    fun publishPrepareRental(hardwareVersion: String, vin: String, bmwSdkDeviceId: String?, usageCorrelationId: String?) {
        // One of two publishes flagged retained, so it carries a generated message id that embeds
        // this description.
        publishSafely("Request preparation for start rental", DEFAULT_QOS, true) {
            createPrepareRentalJson(configuration, hardwareVersion, vin, bmwSdkDeviceId, usageCorrelationId)
        }
    }

    fun publishRequestBookingAction(vin: String, hardwareVersion: String, agreedToBeCharged: Boolean, paymentProfileId: Long?) {
        publishSafely("Requested reservation $vin", DEFAULT_QOS, false) {
            createRequestBookingJSon(configuration, vin, hardwareVersion, agreedToBeCharged, paymentProfileId)
        }
    }

    /**
     * vin appears only in the log description. The payload is built from configuration, reason and
     * hardwareVersion.
     */
    fun publishRequestCancelBookingAction(vin: String, reason: String?, hardwareVersion: String) {
        publishSafely("Requested reservation cancellation $vin", DEFAULT_QOS, false) {
            createRequestCancelBookingJSon(configuration, reason, hardwareVersion)
        }
    }

    fun publishRequestPermissionToken(hardwareVersion: String, bmwSdkDeviceId: String?, usageCorrelationId: String?) {
        publishSafely("Request permission token", DEFAULT_QOS, false) {
            createRequestPermissionToken(configuration, hardwareVersion, bmwSdkDeviceId, usageCorrelationId)
        }
    }

    fun publishRequestReservationExtension(reservationUuid: String, offerId: String, paymentProfileUuid: String, hardwareVersion: String) {
        publishSafely("Requested reservation extension", DEFAULT_QOS, false) {
            createRequestReservationExtensionJson(configuration, reservationUuid, offerId, paymentProfileUuid, hardwareVersion)
        }
    }

    fun publishRequestShowUpVehicle(vin: String, hardwareVersion: String) {
        publishSafely("Requested vehicle blink $vin", DEFAULT_QOS, false) {
            createShowUpVehicleCommandJson(configuration, vin, hardwareVersion)
        }
    }

    fun publishShowLvcAction(vin: String, hardwareVersion: String, usageCorrelationId: String?) {
        publishSafely("Requested show lvc $vin $hardwareVersion", DEFAULT_QOS, false) {
            createShowLvcCommandJSon(configuration, vin, hardwareVersion, usageCorrelationId)
        }
    }

    fun publishStartBmwRentalFailed(
        hardwareVersion: String,
        reason: String?,
        errorCode: String?,
        errorMessage: String?,
        usageCorrelationId: String?,
        bleConnectionState: String?,
        isAdvertising: Boolean?,
        rssi: Int?,
        bmwActionExecutionState: Map<String, String>?
    ) {
        publishSafely("Starting BMW rental failed", DEFAULT_QOS, false) {
            createStartBmwRentalFailed(
                configuration,
                hardwareVersion,
                reason,
                errorCode,
                errorMessage,
                usageCorrelationId,
                bleConnectionState,
                isAdvertising,
                rssi,
                bmwActionExecutionState
            )
        }
    }

    fun publishStartVehicleRentAction(request: GarraRioRequest) {
        // The vin is read from the request for the description. Because retained is true, that
        // description also becomes part of the message id.
        publishSafely("Requested start rental. Vin: ${request.vin}", DEFAULT_QOS, true) {
            createStartVehicleRentJson(configuration, request)
        }
    }

    fun publishUnlockEngineFailed(hardwareVersion: String, reason: String?, errorCode: String?, errorMsg: String?) {
        publishSafely("Unlocking engine on client side failed", DEFAULT_QOS, false) {
            createUnlockEngineFailed(configuration, hardwareVersion, reason, errorCode, errorMsg)
        }
    }

    fun publishUnlockVehicleEngine(hardwareVersion: String, usageCorrelationId: String?) {
        publishSafely("Requested unlock vehicle engine", DEFAULT_QOS, false) {
            createUnlockEngineJson(configuration, hardwareVersion, usageCorrelationId)
        }
    }

    /**
     * Subscriptions skip the connection check and go straight to the client. Connected-vehicle
     * topics use RETAINED_QOS (0), while delta-update and P2P topics use SUBSCRIPTION_QOS (1).
     */
    fun subscribeToConnectedVehicles(id: Long) {
        messagingClient.subscribe(topicFactory.getConnectedVehiclesGZTopic(id), RETAINED_QOS)
    }

    /**
     * The P2P topic takes no id, so this method and unsubscribeFromP2PMessages always address the
     * same topic.
     */
    fun subscribeToP2PTopics() {
        messagingClient.subscribe(topicFactory.p2PTopic, SUBSCRIPTION_QOS)
    }

    fun subscribeToStationBasedConnectedVehicles(id: Long) {
        messagingClient.subscribe(topicFactory.getStationBasedConnectedVehiclesGZTopic(id), RETAINED_QOS)
    }

    fun subscribeToStationBasedVehicleListDeltaUpdates(id: Long) {
        messagingClient.subscribe(topicFactory.getStationBasedVehicleListUpdateTopic(id), SUBSCRIPTION_QOS)
    }

    fun subscribeToVehicleListDeltaUpdates(id: Long) {
        messagingClient.subscribe(topicFactory.getVehicleListUpdateTopic(id), SUBSCRIPTION_QOS)
    }

    /**
     * Each unsubscribe builds its topic with the same factory method and id as the matching
     * subscribe. Changing one side alone would leave the subscribed topic string unmatched.
     */
    fun unsubscribeFromConnectedVehicles(id: Long) {
        messagingClient.unsubscribe(topicFactory.getConnectedVehiclesGZTopic(id))
    }

    fun unsubscribeFromP2PMessages() {
        messagingClient.unsubscribe(topicFactory.p2PTopic)
    }

    fun unsubscribeFromStationBasedConnectedVehicles(id: Long) {
        messagingClient.unsubscribe(topicFactory.getStationBasedConnectedVehiclesGZTopic(id))
    }

    fun unsubscribeFromStationBasedVehicleListDeltaUpdates(id: Long) {
        messagingClient.unsubscribe(topicFactory.getStationBasedVehicleListUpdateTopic(id))
    }

    /**
     * Counterpart of subscribeToVehicleListDeltaUpdates. Unlike the connected-vehicle
     * unsubscribes, the delta-update ones are not handed to the receiver in init, so callers of
     * this class must invoke them.
     */
    fun unsubscribeFromVehicleListDeltaUpdates(id: Long) {
        messagingClient.unsubscribe(topicFactory.getVehicleListUpdateTopic(id))
    }
}
