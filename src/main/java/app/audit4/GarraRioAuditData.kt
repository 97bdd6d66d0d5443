/*
 * Carries an app performance audit event at INFO level, passing the constructor's maps,
 * correlation id and vin unchanged to AuditData's tags, counters, sessionId and label.
 */
package app.audit4

import audit.AuditData
import cow.util.audit.AuditLevel
import vehicle.HardwareVersion

data class GarraRioAuditData(
    override val hardwareVersion: HardwareVersion?,
    private val usageCorrelationId: String?,
    private val metrics:Map<String, Long>?,
    private val details: Map<String, String>?,
    private val vin: String?
): AuditData() {
    private companion object

    private val message = "app performance"

    override val level = AuditLevel.INFO

    /**
     * These getters return the stored values on each read, so a null details or metrics gives null
     * tags or counters.
     */
    override val tags: Map<String, String>? get() = details
    override val counters: Map<String, Long>? get() = metrics
    override val name: String get() = message
    override val sessionId: String? get() = usageCorrelationId
    override val label: String? get() = vin
}
