/*
 * Wraps a client from CowComponent's provider and delegates every MessagingClient call to it. It
 * also passes messages from the wrapped client's stream to the MessageReceiver. Instances come
 * only from create, which turns an MqttException raised during construction into a
 * ConfigurationException.
 */
package cow.client

import alvarix.model.ConfigurationException
import cow.CowComponent
import cow.communication.MessageReceiver
import cow.config.Configuration
import org.eclipse.paho.client.mqttv3.MqttException
import rx.observers.subscribeStrictly

class MessagingClientImpl private constructor(
    configuration: Configuration,
    private val messageReceiver: MessageReceiver,
    private val mqttClient: MessagingClient = CowComponent.messagingClientProvider(configuration)
) : MessagingClient by mqttClient {

    init {
        // The returned subscription is not kept or disposed here, so forwarding lasts as long as
        // the message stream does.
        mqttClient.messages.subscribeStrictly { message -> messageReceiver.messageArrived(message) }
    }

    companion object {
        fun create(configuration: Configuration, messageReceiver: MessageReceiver): MessagingClientImpl =
            try {
                MessagingClientImpl(
                    configuration = configuration,
                    messageReceiver = messageReceiver
                )
            } catch (exception: MqttException) {
                throw ConfigurationException("Failed to apply MQTT connection configuration: ${exception.message}", exception)
            }
    }
}
