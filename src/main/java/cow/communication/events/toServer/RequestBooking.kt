/*
 * The request body for a booking: the vehicle, the charging consent, an optional payment profile,
 * the rollover flag and the location, sent with the client id and JWT.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep

/**
 * Asks the server to reserve [vin].
 */
@Keep
data class RequestBooking(
    override val mqttClientId: String,
    override val jwt: String,
    private val vin: String,
    private val agreedToBeCharged: Boolean,
    private val paymentProfileId: Long?,
    private val isReservationRolloverEnabled: Boolean,
    private val locationId: Long?
) : OutgoingAuthorized {
    /**
     * Fixed for the class, so every RequestBooking reports REQUEST_BOOKING, the same type its
     * builder uses for the topic.
     */
    override val eventType = OutgoingEventType.REQUEST_BOOKING
}
