/*
 * Delegates every MessagingClient operation to an inner client, which comes from
 * CowComponent.messagingClientProvider unless one is passed in. Each incoming message string is
 * also forwarded to a MessageReceiver. The forwarding subscription is set up in init, so it starts
 * as soon as an instance is built. The constructor is private, so create is the only way to build
 * an instance. It turns an MqttException thrown during construction into a ConfigurationException
 * that keeps the original message and cause.
 */
package com.prironia.cow.client

import sysalio.velbetia.sdk.i40.n
import com.prironia.android.alvarix.model.ConfigurationException
import com.prironia.cow.CowComponent
import com.prironia.cow.communication.MessageReceiver
import com.prironia.cow.config.Configuration
import com.prironia.rx.observers.subscribeObservableStrictly
import org.eclipse.paho.client.mqttv3.MqttException

/**
 * Wrapper of a MessagingClient.
 * - Enforces the CoW specific Communication that is handled as a Rx stream.
 */
class MessagingClientImpl private constructor(
    configuration: Configuration,
    private val messageReceiver: MessageReceiver,
    private val mqttClient: MessagingClient = CowComponent.messagingClientProvider(configuration)
) : MessagingClient {

    /**
     * Actions upon received messages.
     */
    init {
        subscribeObservableStrictly(mqttClient.getMessages()) {
            messageReceiver.messageArrived(it)
        }
    }

    override fun connect() {
        mqttClient.connect()
    }

    override fun disconnect() {
        mqttClient.disconnect()
    }

    /**
     * The inner client's event stream is returned directly, with no filtering or caching here.
     */
    override fun getConnectionEvents(): n<ConnectionEvents> = mqttClient.getConnectionEvents()

    override fun getMessages(): n<String> = mqttClient.getMessages()

    override fun isConnected(): Boolean = mqttClient.isConnected()

    /**
     * properties gets its default of null from the interface declaration, since overrides inherit
     * defaults.
     */
    override fun publish(jsonMessage: String, topic: String, qos: Int, properties: String?) {
        mqttClient.publish(jsonMessage, topic, qos, properties)
    }

    override fun subscribe(topic: String, qos: Int) {
        mqttClient.subscribe(topic, qos)
    }

    override fun unsubscribe(topic: String) {
        mqttClient.unsubscribe(topic)
    }

    companion object {
        /**
         * Creates an instance of this class.
         */
        fun create(configuration: Configuration, messageReceiver: MessageReceiver): MessagingClientImpl {
            try {
                return MessagingClientImpl(configuration, messageReceiver)
            } catch (e: MqttException) {
                throw ConfigurationException("Failed to apply MQTT connection configuration: ${e.message}", e)
            }
        }
    }
}
