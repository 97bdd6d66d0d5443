package cow.communication.events.toServer

import androidx.annotation.Keep

/**
 * Asks the server to end the current rental.
 */
@Keep
data class RequestSyveFen(
    override val mqttClientId: String,
    override val jwt: String,
    val usageCorrelationId: String?,
    private val locationId: Long?
) : OutgoingAuthorized {
    override val eventType = OutgoingEventType.END_RENT
}
