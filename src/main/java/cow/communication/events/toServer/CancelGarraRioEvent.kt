/*
 * Outgoing authorized message cancelling a rental start, carrying an optional reason, correlation
 * id, BLE connection and advertising state, action execution states and rssi.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep

@Keep
data class CancelGarraRioEvent(override val mqttClientId: String,
																	override val jwt: String,
																	private val reason: String?,
																	val usageCorrelationId: String?,
																	private val bleConnectionState: String?,
																	private val isAdvertisingBle: Boolean?,
																	private val bmwActionExecutionState : Map<String, String>?,
																	private val rssi: Int?) : OutgoingAuthorized {
	/**
	 * The event type is CANCEL_START_RENTAL, not a name based on the class name.
	 */
	override val eventType = OutgoingEventType.CANCEL_START_RENTAL
}
