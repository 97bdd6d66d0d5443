package com.prironia.cow.client

import org.eclipse.paho.client.mqttv3.MqttException

/**
 * Basic events returned from a temporary underlying MQTTClients, when trying to establish connection.
 */
sealed class ConnectionEvents {
    /**
     * Connected and every Disconnnection subtype are the only kinds of ConnectionEvents there are.
     */
    object Connected : ConnectionEvents()

    sealed class Disconnnection : ConnectionEvents() {
        object Disconnected : ConnectionEvents()
        data class ConnectionEstablishmentFailed(val cause: MqttException) : Disconnnection()
        /**
         * ConnectionLost accepts any Throwable, not only an MqttException.
         */
        data class ConnectionLost(val cause: Throwable) : Disconnnection()
    }
}
