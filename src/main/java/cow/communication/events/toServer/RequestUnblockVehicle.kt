/*
 * Authorized outgoing request to unblock a vehicle, which can carry a location id and a usage
 * correlation id, either of them null.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep

@Keep
data class RequestUnblockVehicle(
    override val mqttClientId: String,
    override val jwt: String,
    private val locationId: Long?,
    val usageCorrelationId: String?,
) : OutgoingAuthorized {
    override val eventType = OutgoingEventType.REQUEST_UNBLOCK_VEHICLE
}
