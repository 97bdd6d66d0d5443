/*
 * Groups the client id, endpoint URL and Paho options for one MQTT connection.
 */
package com.prironia.cow.config

import org.eclipse.paho.client.mqttv3.MqttConnectOptions

data class MqttConnectionConfiguration(
        val clientId: String,
        val mqttEndpointUrl: String,
        val mqttConnectOptions: MqttConnectOptions)
