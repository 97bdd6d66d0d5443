/*
 * Sealed set of connection events: a connected state, a plain disconnect, and failure or loss
 * variants that carry their cause.
 */
package cow.client

import org.eclipse.paho.client.mqttv3.MqttException

sealed class ConnectionEvents {
    object Connected : ConnectionEvents()

    sealed class Disconnnection : ConnectionEvents() {
        data class ConnectionEstablishmentFailed(val cause: MqttException) : Disconnnection()
        data class ConnectionLost(val cause: Throwable) : Disconnnection()
        object Disconnected : ConnectionEvents()
    }
}
