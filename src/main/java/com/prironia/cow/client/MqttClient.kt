/*
 * Wraps a blocking Paho MQTT client behind MessagingClient by turning each public call into an
 * Android Handler message. MessagePublisher then runs the Paho operations one at a time on a
 * background looper. Connection changes reach connectionEvents from three places: the Paho
 * callback, failed connect attempts, and disconnect() itself. Incoming payloads are decoded in the
 * callback and merged with an external string source into messages. Publish, subscribe and
 * unsubscribe are dropped with a log line if the client is not connected when the looper handles
 * them, so a queued connect must finish first.
 */
package com.prironia.cow.client

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.prironia.android.alvarix.CowLog
import com.prironia.android.alvarix.di.BaseCowComponent
import com.prironia.cow.communication.serialization.decompress
import com.prironia.cow.config.Configuration
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * The constructor is private, so instances come from createInstance.
 */
internal class MqttClient private constructor(
    externalMessagesSource: Observable<String>,
    serverURI: String,
    clientId: String,
    private val options: MqttConnectOptions
) : MessagingClient {

    companion object {

        /**
         * These Bundle keys carry call parameters from the public methods to the matching
         * MessagePublisher handlers.
         */
        private const val KEY_TOPIC = "topic"
        private const val KEY_QOS = "qos"
        private const val KEY_PAYLOAD = "payload"
        private const val KEY_TAG = "tag"

        private val TAG = "MqttClient"

        /**
         * This lives in the companion object and is created once, so the MessagePublisher of every
         * MqttClient instance shares this one looper and its queue.
         */
        private val messageLooper = BaseCowComponent.backgroundLooper("MqttMessagePublisher")

        fun createInstance(configuration: Configuration): MqttClient {
            val mqttConfig = configuration.mqttConnectionConfiguration
            return MqttClient(
                configuration.externalMessagesSource,
                mqttConfig.mqttEndpointUrl,
                mqttConfig.clientId,
                mqttConfig.mqttConnectOptions
            )
        }

        /**
         * These are the values of Message.what; handleMessage ignores any other value.
         */
        private object MessageType {
            const val CONNECT = 0
            const val PUBLISH = 1
            const val SUBSCRIBE = 2
            const val UNSUBSCRIBE = 3
            const val DISCONNECT = 4
        }
    }

    /**
     * Publish relays replay nothing, so a subscriber only sees events and payloads emitted after
     * it subscribes.
     */
    private val connectionEventsRelay = PublishRelay.create<ConnectionEvents>()
    private val messagesRelay = PublishRelay.create<String>()
    private val messagePublisher = MessagePublisher(messageLooper)

    /**
     * The callback is set at construction, so messages and connection events are routed through
     * the relays from the first connect onward.
     */
    private val pahoMqttClient = org.eclipse.paho.client.mqttv3.MqttClient(serverURI, clientId, null).apply {
        setCallback(MqttCallback())
    }

    override val connectionEvents: Observable<ConnectionEvents>
        get() = connectionEventsRelay

    override val messages: Observable<String> =
        Observable.merge(messagesRelay, externalMessagesSource)

    override fun connect() {
        // This reads the live Paho state on the caller's thread, so a second call before a queued
        // connect has run still queues another CONNECT; MessagePublisher.connect checks again
        // before connecting.
        if (pahoMqttClient.isConnected) {
            CowLog.w(TAG, "We are already connected, ignoring connect command")
        } else {
            if (CowLog.DEV_ENABLED) {
                CowLog.i(TAG, "MqttClient connecting to ${pahoMqttClient.serverURI} as ${pahoMqttClient.clientId}")
            } else {
                CowLog.i(TAG, "MqttClient connecting")
            }
            // obtainMessage takes a pooled Message that is already targeted at this handler.
            val message = messagePublisher.obtainMessage()
            message.what = MessageType.CONNECT
            messagePublisher.sendMessage(message)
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
        val message = messagePublisher.obtainMessage()
        message.what = MessageType.DISCONNECT
        messagePublisher.sendMessage(message)

        // Disconnected is emitted at once, before the queued DISCONNECT has run on the looper, and
        // even when the client was not connected.
        connectionEventsRelay.accept(ConnectionEvents.Disconnnection.Disconnected)
    }

    override fun isConnected(): Boolean {
        return pahoMqttClient.isConnected
    }

    /**
     * The publish is queued whatever the connection state; the connected check happens only when
     * the looper handles it.
     */
    override fun publish(jsonMessage: String, topic: String, qos: Int, tag: String?) {
        CowLog.d(TAG, "Publishing on topic $topic with QoS $qos: $jsonMessage")
        if (tag != null) {
            CowLog.v(TAG, "Scheduling MQTT message with tag [$tag]")
        }
        val message = messagePublisher.obtainMessage()
        message.what = MessageType.PUBLISH
        val params = Bundle()
        params.putString(KEY_PAYLOAD, jsonMessage)
        params.putString(KEY_TOPIC, topic)
        params.putInt(KEY_QOS, qos)
        // A null tag is stored as null, and getString later returns null, which turns off the
        // tagged log lines.
        params.putString(KEY_TAG, tag)
        message.data = params
        messagePublisher.sendMessage(message)
    }

    override fun subscribe(topic: String, qos: Int) {
        CowLog.d(TAG, "Subscribing on topic $topic with QoS $qos")
        val message = messagePublisher.obtainMessage()
        message.what = MessageType.SUBSCRIBE
        val params = Bundle()
        params.putString(KEY_TOPIC, topic)
        params.putInt(KEY_QOS, qos)
        message.data = params
        messagePublisher.sendMessage(message)
    }

    override fun unsubscribe(topic: String) {
        CowLog.d(TAG, "Unsubscribing from topic: $topic")
        val message = messagePublisher.obtainMessage()
        message.what = MessageType.UNSUBSCRIBE
        val params = Bundle()
        params.putString(KEY_TOPIC, topic)
        message.data = params
        messagePublisher.sendMessage(message)
    }

    // Runs all Paho client operations one at a time on the background looper.
    private inner class MessagePublisher(looper: Looper) : Handler(looper) {

        /**
         * Only failures are reported here; a successful connect is announced by
         * MqttCallback.connectComplete. The blocking connect holds the looper, so queued
         * operations wait behind it.
         */
        private fun connect() {
            if (!pahoMqttClient.isConnected) {
                try {
                    pahoMqttClient.connect(options)
                    CowLog.i(TAG, "MqttClient connected")
                } catch (mqttException: MqttException) {
                    connectionEventsRelay.accept(ConnectionEvents.Disconnnection.ConnectionEstablishmentFailed(mqttException))
                }
            }
        }

        /**
         * A failed disconnect is only logged, because disconnect() has already emitted
         * Disconnected.
         */
        private fun disconnect() {
            if (pahoMqttClient.isConnected) {
                try {
                    pahoMqttClient.disconnect()
                    CowLog.i(TAG, "MqttClient ${pahoMqttClient.clientId} disconnected from ${pahoMqttClient.serverURI}...")
                } catch (e: MqttException) {
                    CowLog.e(TAG, "Disconnect failed!", e)
                }
            }
        }

        private fun publish(params: Bundle) {
            val topic = params.getString(KEY_TOPIC)
            // Bundle.getInt returns 0 when the key is absent.
            val qos = params.getInt(KEY_QOS)
            val payload = params.getString(KEY_PAYLOAD)
            val tag = params.getString(KEY_TAG)

            if (pahoMqttClient.isConnected) {
                if (tag != null) {
                    CowLog.v(TAG, "Publishing MQTT message with tag [$tag]...")
                }
                // The payload is encoded as UTF-8, the same charset messageArrived uses to decode
                // topics that do not end in .GZ.
                val message = MqttMessage(payload?.toByteArray())
                    .apply { this.qos = qos }
                // waitForCompletion blocks the looper until Paho finishes delivery for this QoS,
                // so later subscribes and publishes stay queued meanwhile. Any exception
                // propagates to handleMessage.
                pahoMqttClient.getTopic(topic).publish(message).waitForCompletion()
                if (tag != null) {
                    CowLog.v(TAG, "MQTT message with tag [$tag] publishing completed")
                }
                CowLog.d(TAG, "Published message on topic $topic with QoS $qos: $payload")
            } else {
                if (CowLog.DEV_ENABLED)
                    CowLog.w(TAG, "Client not connected! Failed to publish message on topic $topic with QoS $qos: $payload")
            }
        }

        private fun subscribe(params: Bundle) {
            val topic = params.getString(KEY_TOPIC)
            val qos = params.getInt(KEY_QOS)
            if (pahoMqttClient.isConnected) {
                pahoMqttClient.subscribe(topic, qos)
                CowLog.d(TAG, "Subscribed on topic $topic with QoS $qos")
            } else {
                if (CowLog.DEV_ENABLED)
                    CowLog.w(TAG, "Client not connected! Failed to subscribe to topic $topic with QoS $qos")
            }
        }

        private fun unsubscribe(message: Bundle) {
            val topic = message.getString(KEY_TOPIC)
            if (pahoMqttClient.isConnected) {
                pahoMqttClient.unsubscribe(topic)
                CowLog.d(TAG, "Unsubscribed from topic: $topic")
            } else {
                if (CowLog.DEV_ENABLED)
                    CowLog.w(TAG, "Client not connected! Failed to unsubscribe from topic: $topic")
            }
        }

        /**
         * The handler's monitor is held while dispatching. Any exception from an operation is
         * logged with its message code, so one failed call neither kills the looper thread nor
         * blocks the queue.
         */
        override fun handleMessage(message: Message) {
            synchronized(this) {
                try {
                    when (message.what) {
                        MessageType.CONNECT -> connect()
                        MessageType.PUBLISH -> publish(message.getData())
                        MessageType.SUBSCRIBE -> subscribe(message.getData())
                        MessageType.UNSUBSCRIBE -> unsubscribe(message.getData())
                        MessageType.DISCONNECT -> disconnect()
                    }
                } catch (e: Exception) {
                    CowLog.e(TAG, "Error while handling message: ${message.what}!", e)
                }
            }
        }
    }

    private inner class MqttCallback : MqttCallbackExtended {

        /**
         * Connected is emitted for the first connect and for automatic reconnects alike, because
         * the reconnect flag is not examined.
         */
        override fun connectComplete(reconnect: Boolean, serverURI: String) {
            connectionEventsRelay.accept(ConnectionEvents.Connected)
        }

        /**
         * Paho calls this only for unexpected drops; a requested disconnect is reported by
         * disconnect() instead.
         */
        override fun connectionLost(cause: Throwable) {
            connectionEventsRelay.accept(ConnectionEvents.Disconnnection.ConnectionLost(cause))
        }

        override fun messageArrived(topic: String, mqttMessage: MqttMessage) {
            // The suffix check is case-sensitive: "state.GZ" is passed to decompress, but
            // "state.gz" is read as plain UTF-8.
            val mqttPayload = if (topic.endsWith(".GZ")) {
                mqttMessage.payload?.decompress()
            } else {
                mqttMessage.payload?.toString(Charsets.UTF_8)
            }

            // A null result, from a missing payload or from decompress, is logged and not
            // forwarded to subscribers.
            if (mqttPayload == null) {
                CowLog.w(TAG, "Empty message, dropping")
            } else {
                messagesRelay.accept(mqttPayload)
            }
        }

        /**
         * This callback only logs. Exceptions thrown by the token's getters are caught so that
         * nothing escapes into Paho's callback thread.
         */
        override fun deliveryComplete(deliveryToken: IMqttDeliveryToken) {
            try {
                val message = deliveryToken.message
                CowLog.v(
                    TAG,
                    "Message published: ${deliveryToken.topics?.getOrNull(0)}, " +
                        "Completed: ${deliveryToken.isComplete}, " +
                        "QOS: ${message?.qos}, " +
                        "payload: ${message?.payload}"
                )
            } catch (e: MqttException) {
                CowLog.e(MqttClient::class.java.simpleName, "Failed to evaluate MQTT delivery token", e)
            }
        }
    }
}
