/*
 * Outgoing authorized audit message carrying a message, level, optional correlation id, details,
 * metrics and VIN, always tagged with the AUDIT event type.
 */
package cow.communication.events.toServer

import androidx.annotation.Keep
import cow.util.audit.AuditLevel

@Keep
data class Audit(override val mqttClientId: String?,
								 override val jwt: String,
								 private val hardwareVersion: String,
								 private val message: String,
								 private val level: AuditLevel,
								 val usageCorrelationId: String?,
								 private val details: Map<String, String>?,
								 private val metrics: Map<String, Long>?,
								 private val vin: String?) : OutgoingAuthorized {
	override val eventType = OutgoingEventType.AUDIT
}
