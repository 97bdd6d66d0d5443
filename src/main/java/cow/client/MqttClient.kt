/*
 * Wraps a Paho MQTT client so that connect, publish, subscribe, unsubscribe and disconnect
 * requests from any thread become Handler messages that run one at a time, in the order sent, on a
 * background looper. Callers only enqueue. MessagePublisher makes the blocking Paho calls and
 * checks the connection state again when each request runs, dropping publish, subscribe and
 * unsubscribe requests while disconnected. Results come back through two relays: connection events
 * come from the Paho callback and from connect failures, and incoming payloads are decoded to
 * strings and merged with an external string source. Instances are built only through
 * createInstance from a Configuration.
 */
package cow.client

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidUtils.LogScope

import com.jakewharton.rxrelay3.PublishRelay

import alvarix.CowLog
import alvarix.di.AndroidThreadingProvider

import cow.communication.serialization.decompress
import cow.config.Configuration

import io.reactivex.rxjava3.core.Observable

import app.logging3.Logger2

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/*
 * This client sends all requests to MQTT in the order of their creation.
 *
 * To achieve this, we use Android Handler [MqttClient.MessagePublisher] which executes all requests in a single thread (in the background).
 */
class MqttClient private constructor(
    /**
     * Source of external messages, merged into [messages].
     */
    externalMessagesSource: Observable<String>,
    serverURI: String,
    clientId: String,
    private val options: MqttConnectOptions
) : MessagingClient {

    /**
     * MessageType values are the Message.what codes that link the public methods, which enqueue,
     * to handleMessage, which dispatches. The KEY_ constants name the Bundle entries that carry
     * each request's arguments.
     */
    companion object {
        private object MessageType {
            const val CONNECT = 0
            const val PUBLISH = 1
            const val SUBSCRIBE = 2
            const val UNSUBSCRIBE = 3
            const val DISCONNECT = 4
        }

        private val TAG = MqttClient::class.java.simpleName

        /**
         * This looper is held in the companion, so every MqttClient instance queues onto the same
         * looper thread, and requests from several instances are serialised together.
         */
        private val messageLooper = AndroidThreadingProvider.backgroundLooper("MqttMessagePublisher")

        private const val KEY_PAYLOAD = "payload"
        private const val KEY_TOPIC = "topic"
        private const val KEY_QOS = "qos"
        private const val KEY_TAG = "tag"

        /**
         * Reads the MQTT connection settings once from the configuration and pairs them with the
         * configuration's external message source.
         */
        fun createInstance(configuration: Configuration): MqttClient {
            with(configuration.getMqttConnectionConfiguration()) {
                return MqttClient(
                    externalMessagesSource = configuration.externalMessagesSource,
                    serverURI = mqttEndpointUrl,
                    clientId = clientId,
                    options = mqttConnectOptions
                )
            }
        }
    }

    /**
     * A PublishRelay emits only to observers subscribed at the moment of the event and keeps
     * nothing. An observer that subscribes after a connect or a loss sees none of the earlier
     * events.
     */
    private val connectionEventsRelay: PublishRelay<ConnectionEvents> = PublishRelay.create()

    /**
     * Observer of connection events
     */
    override val connectionEvents: Observable<ConnectionEvents>
        get() = connectionEventsRelay

    private val messagesRelay: PublishRelay<String> = PublishRelay.create()

    /**
     * Messages received over MQTT, merged with the external messages.
     */
    override val messages: Observable<String> =
        Observable.merge(messagesRelay, externalMessagesSource)

    /**
     * The callback is attached before any connect can be queued, so connection and arrival events
     * from the very first connect reach the relays.
     */
    private val pahoMqttClient = org.eclipse.paho.client.mqttv3.MqttClient(
        serverURI,
        clientId,
        null
    ).apply {
        setCallback(MqttCallback())
    }

    /**
     * Handler which is used to write messages to the queue for sending.
     */
    private val messagePublisher = MessagePublisher(messageLooper)

    /**
     * This check runs on the caller's thread and only filters the obvious case. If connect() is
     * called twice before the first request runs, both CONNECT messages are queued, and the
     * looper-side check skips the second once the first has connected. Success is reported later
     * by MqttCallback.connectComplete, not here.
     */
    override fun connect() {
        if (pahoMqttClient.isConnected) {
            CowLog.w(TAG, "We are already connected, ignoring connect command")
        } else {
            if (CowLog.DEV_ENABLED) {
                CowLog.i(
                    TAG,
                    "MqttClient connecting to ${pahoMqttClient.serverURI} as ${pahoMqttClient.clientId}"
                )
            } else {
                CowLog.i(TAG, "MqttClient connecting")
            }
            with(messagePublisher.obtainMessage()) {
                what = MessageType.CONNECT
                messagePublisher.sendMessage(this)
            }
        }
    }

    override fun disconnect() {
        if (pahoMqttClient.isConnected) {
            CowLog.i(TAG, "MQTT disconnecting...")
        } else {
            CowLog.w(TAG, "Not connected, dropping pending connect and queueing disconnect")
        }
        // A connect may still be queued or running on the looper, so pending connects are dropped
        // and a disconnect is always queued behind the current request.
        messagePublisher.removeMessages(MessageType.CONNECT)
        // Disconnected is emitted right after this request is queued, before the looper has closed
        // the connection. Observers may therefore see it while isConnected() still returns true.
        with(messagePublisher.obtainMessage()) {
            what = MessageType.DISCONNECT
            messagePublisher.sendMessage(this)
        }
        //Manually emit event notifying about disconnection
        connectionEventsRelay.accept(ConnectionEvents.Disconnnection.Disconnected)
    }

    /**
     * @return `true` if there is established connection between client and MQTT Broker.
     */
    override fun isConnected(): Boolean = pahoMqttClient.isConnected

    override fun publish(
        jsonMessage: String,
        topic: String,
        qos: Int,
        tag: String?
    ) {
        // Payload, topic, qos and tag are copied into a Bundle, and the handler reads them back by
        // key. The tag is optional and only affects verbose log lines; a null tag is stored and
        // read back as null.
        CowLog.d(TAG, "Publishing on topic $topic with QoS $qos: $jsonMessage")
        if (tag != null) CowLog.v(TAG, "Scheduling MQTT message with tag [$tag]")
        with(messagePublisher.obtainMessage()) {
            what = MessageType.PUBLISH
            data = Bundle().apply {
                putString(KEY_PAYLOAD, jsonMessage)
                putString(KEY_TOPIC, topic)
                putInt(KEY_QOS, qos)
                putString(KEY_TAG, tag)
            }
            messagePublisher.sendMessage(this)
        }
    }

    /**
     * Nothing here remembers topics, so a subscription whose request runs while the client is
     * disconnected is lost rather than kept for the next connect.
     */
    override fun subscribe(topic: String, qos: Int) {
        CowLog.d(TAG, "Subscribing on topic $topic with QoS $qos")
        with(messagePublisher.obtainMessage()) {
            what = MessageType.SUBSCRIBE
            data = Bundle().apply {
                putString(KEY_TOPIC, topic)
                putInt(KEY_QOS, qos)
            }
            messagePublisher.sendMessage(this)
        }
    }

    override fun unsubscribe(topic: String) {
        CowLog.d(TAG, "Unsubscribing from topic: $topic")
        with(messagePublisher.obtainMessage()) {
            what = MessageType.UNSUBSCRIBE
            data = Bundle().apply {
                putString(KEY_TOPIC, topic)
            }
            messagePublisher.sendMessage(this)
        }
    }

    /**
     * Runs on messageLooper, so each request, including its blocking network calls, finishes
     * before the next queued one starts. This is what keeps the send order.
     */
    private inner class MessagePublisher(looper: Looper) : Handler(looper) {

        /**
         * An MqttException from Paho's connect becomes a ConnectionEstablishmentFailed event, and
         * nothing in this class retries the connect.
         */
        private fun connect() {
            if (!pahoMqttClient.isConnected) {
                try {
                    pahoMqttClient.connect(options)
                    CowLog.i(TAG, "MqttClient connected")
                } catch (error: MqttException) {
                    connectionEventsRelay.accept(
                        ConnectionEvents.Disconnnection.ConnectionEstablishmentFailed(
                            cause = error
                        )
                    )
                }
            }
        }

        /**
         * A failure is only logged. No event is emitted here because the outer disconnect()
         * already emitted Disconnected when it queued the request.
         */
        private fun disconnect() {
            if (pahoMqttClient.isConnected) {
                try {
                    pahoMqttClient.disconnect()
                    CowLog.i(
                        TAG,
                        "MqttClient ${pahoMqttClient.clientId} disconnected from ${pahoMqttClient.serverURI}..."
                    )
                } catch (error: MqttException) {
                    CowLog.e(TAG, "Disconnect failed!", error)
                }
            }
        }

        /**
         * getString returns null for a missing key. toByteArray encodes the payload as UTF-8,
         * which matches the UTF-8 decoding of plain topics in messageArrived.
         */
        private fun publish(data: Bundle) {
            val topic = data.getString(KEY_TOPIC)
            val qos = data.getInt(KEY_QOS)
            val payload = data.getString(KEY_PAYLOAD)
            val tag = data.getString(KEY_TAG)
            if (pahoMqttClient.isConnected) {
                if (tag != null) CowLog.v(TAG, "Publishing MQTT message with tag [$tag]...")
                val message = MqttMessage(payload?.toByteArray()).also { mqttMessage ->
                    mqttMessage.qos = qos
                }
                // waitForCompletion blocks the looper thread until Paho finishes delivery at this
                // QoS, so a slow broker delays every request queued behind it. An exception thrown
                // here skips the success logs and is caught by handleMessage.
                pahoMqttClient.getTopic(topic).publish(message).waitForCompletion()
                if (tag != null) CowLog.v(TAG, "MQTT message with tag [$tag] publishing completed")
                CowLog.d(TAG, "Published message on topic $topic with QoS $qos: $payload")
            } else {
                // While the client is disconnected, the message is discarded rather than kept for
                // later, and the warning is logged only when DEV_ENABLED is set.
                if (CowLog.DEV_ENABLED) {
                    CowLog.w(
                        TAG,
                        "Client not connected! Failed to publish message on topic $topic with QoS $qos: $payload"
                    )
                }
            }
        }

        private fun subscribe(data: Bundle) {
            val topic = data.getString(KEY_TOPIC)
            val qos = data.getInt(KEY_QOS)
            if (pahoMqttClient.isConnected) {
                pahoMqttClient.subscribe(topic, qos)
                CowLog.d(TAG, "Subscribed on topic $topic with QoS $qos")
            } else {
                if (CowLog.DEV_ENABLED) {
                    CowLog.w(
                        TAG,
                        "Client not connected! Failed to subscribe to topic $topic with QoS $qos"
                    )
                }
            }
        }

        private fun unsubscribe(data: Bundle) {
            val topic = data.getString(KEY_TOPIC)
            if (pahoMqttClient.isConnected) {
                pahoMqttClient.unsubscribe(topic)
                CowLog.d(TAG, "Unsubscribed from topic: $topic")
            } else {
                if (CowLog.DEV_ENABLED) {
                    CowLog.w(TAG, "Client not connected! Failed to unsubscribe from topic: $topic")
                }
            }
        }

        /**
         * Unknown what codes fall through the when without effect. Any Exception is logged and
         * swallowed, so one failed request does not stop the looper from handling the rest.
         */
        override fun handleMessage(message: Message) {
            synchronized(this) {
                try {
                    when (message.what) {
                        MessageType.CONNECT -> connect()
                        MessageType.DISCONNECT -> disconnect()
                        MessageType.PUBLISH -> publish(message.data)
                        MessageType.SUBSCRIBE -> subscribe(message.data)
                        MessageType.UNSUBSCRIBE -> unsubscribe(message.data)
                    }
                } catch (throwable: Exception) {
                    CowLog.e(TAG, "Error while handling message: ${message.what}!", throwable)
                }
            }
        }
    }

    /**
     * Paho invokes these callbacks directly rather than through the handler, so they do not wait
     * behind queued requests.
     */
    private inner class MqttCallback : MqttCallbackExtended {
        /**
         * Called for the first connect and for Paho's automatic reconnects alike. The reconnect
         * flag is ignored, so both produce the same Connected event.
         */
        override fun connectComplete(reconnect: Boolean, serverURI: String) {
            connectionEventsRelay.accept(ConnectionEvents.Connected)
        }

        override fun connectionLost(cause: Throwable) {
            Logger2.error(LogScope.MQTT_CONNECTIVITY, "MQTT connection lost")
            connectionEventsRelay.accept(ConnectionEvents.Disconnnection.ConnectionLost(cause))
        }

        /**
         * Only logs what the completed token reports. An MqttException thrown while reading the
         * token is caught and logged, so it never reaches Paho.
         */
        override fun deliveryComplete(deliveryToken: IMqttDeliveryToken) {
            try {
                val message = deliveryToken.message
                val topic = deliveryToken.topics?.getOrNull(0)
                val isDeliveryComplete = deliveryToken.isComplete
                val qos = message?.qos
                val messagePayload = message?.payload
                CowLog.v(
                    TAG,
                    "Message published: $topic, Completed: $isDeliveryComplete, QOS: $qos, payload: $messagePayload"
                )
            } catch (error: MqttException) {
                CowLog.e(
                    MqttClient::class.java.simpleName,
                    "Failed to evaluate MQTT delivery token",
                    error
                )
            }
        }

        override fun messageArrived(topic: String, mqttMessage: MqttMessage) {
            // The topic suffix decides the decoding. For example, a payload on "status.GZ" goes
            // through decompress, while one on "status" is read as UTF-8 text. The check is
            // case-sensitive, so a ".gz" topic is read as plain text.
            val stringMessage = if (topic.endsWith(".GZ")) {
                mqttMessage.payload?.decompress()
            } else {
                mqttMessage.payload?.toString(Charsets.UTF_8)
            }
            // Only a null result is dropped. Anything else, from either branch, is pushed to
            // messagesRelay and so to every current subscriber of messages.
            if (stringMessage == null) {
                CowLog.w(TAG, "Empty message, dropping")
            } else {
                messagesRelay.accept(stringMessage)
            }
        }
    }
}
