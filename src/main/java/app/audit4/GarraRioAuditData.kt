package app.audit4

import audit.AuditData
import cow.util.audit.AuditLevel
import vehicle.HardwareVersion

/**
 * Tags and counters are passed through as given, so null maps stay null.
 */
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

    override fun getTags(): Map<String, String>? = details
    override fun getCounters(): Map<String, Long>? = metrics
    override fun getName(): String = message
    override fun getSessionId(): String? = usageCorrelationId
    override fun getLabel(): String? = vin
}
