package cow.communication.events.toServer

import androidx.annotation.Keep

/**
 * Asks the server for the sobriety check of [vin].
 */
@Keep
data class RequestDrunkDriving(
    override val mqttClientId: String,
    override val jwt: String,
    private val vin: String,
    private val locationId: Long
) : OutgoingAuthorized {
    override val eventType = OutgoingEventType.SOBER
}
