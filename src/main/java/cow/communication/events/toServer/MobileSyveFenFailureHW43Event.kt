/*
 * Authorized event of type END_RENTAL_MOBILE_FAILURE_HW43; the correlation id, location and reason
 * may each be null.
 */
package cow.communication.events.toServer

data class MobileSyveFenFailureHW43Event(
    override val mqttClientId: String,
    override val jwt: String,
    val usageCorrelationId: String?,
    private val locationId: Long?,
    private val reason: String?
) : OutgoingAuthorized {
    override val eventType: OutgoingEventType = OutgoingEventType.END_RENTAL_MOBILE_FAILURE_HW43
}
