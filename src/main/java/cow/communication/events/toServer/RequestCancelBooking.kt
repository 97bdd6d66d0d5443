package cow.communication.events.toServer

import androidx.annotation.Keep

/**
 * Asks the server to cancel the reservation, with the reason the user chose, if any.
 */
@Keep
data class RequestCancelBooking(
    override val mqttClientId: String,
    override val jwt: String,
    private val reason: String?,
    private val otherReason: String?,
    private val locationId: Long?
) : OutgoingAuthorized {
    override val eventType = OutgoingEventType.REQUEST_CANCEL_BOOKING
}
