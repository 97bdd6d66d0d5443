/*
 * Groups the client ID, endpoint URL and connect options needed for one MQTT connection.
 */
package cow.config

import org.eclipse.paho.client.mqttv3.MqttConnectOptions

data class MqttConnectionConfiguration(
    val clientId: String,
    val mqttEndpointUrl: String,
    val mqttConnectOptions: MqttConnectOptions
)
