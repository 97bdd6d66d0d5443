package cow.communication.events.toServer

import androidx.annotation.Keep

/**
 * Asks the server for the token that lets this device open the vehicle over Bluetooth.
 */
@Keep
data class RequestPermissionToken(
    override val mqttClientId: String,
    override val jwt: String,
    private val bmwSdkDeviceId: String?,
    val usageCorrelationId: String?
) : OutgoingAuthorized {
    override val eventType = OutgoingEventType.REQUEST_PERMISSION_TOKEN
}
