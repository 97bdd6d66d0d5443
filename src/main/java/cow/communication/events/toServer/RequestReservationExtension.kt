/*
 * Authorized request to extend a reservation using a chosen offer and payment profile.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep

@Keep
data class RequestReservationExtension(override val mqttClientId: String,
                                       override val jwt: String,
                                       val reservationUUID: String,
                                       val offerUuid: String,
                                       val paymentProfileUuid: String) : OutgoingAuthorized {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and every instance gets this
     * type.
     */
    override val eventType: OutgoingEventType = OutgoingEventType.REQUEST_RESERVATION_EXTENSION
}
