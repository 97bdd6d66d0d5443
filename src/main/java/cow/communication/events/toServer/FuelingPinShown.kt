/*
 * Authorized event of type FUELING_PIN_SHOWN that names the vehicle by VIN and the device on which
 * the PIN appeared.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep

@Keep
data class FuelingPinShown(
        override val mqttClientId: String,
        override val jwt: String,
        private val vin: String,
        private val deviceId: String
) : OutgoingAuthorized {
    override val eventType: OutgoingEventType = OutgoingEventType.FUELING_PIN_SHOWN
}
