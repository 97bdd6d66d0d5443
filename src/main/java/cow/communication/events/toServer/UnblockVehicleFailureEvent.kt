/*
 * Authorized outgoing report that unblocking a vehicle failed, with a reason that may be null.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep

@Keep
data class UnblockVehicleFailureEvent(
    override val mqttClientId: String,
    override val jwt: String,
    private val reason: String?,
) : OutgoingAuthorized {
    override val eventType = OutgoingEventType.UNBLOCK_VEHICLE_FAILURE
}
