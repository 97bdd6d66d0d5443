/*
 * Presents an issued vehicle command as an audit record. The vin becomes the label, the
 * correlation id becomes the session id, and the two maps become the tags and counters, while the
 * name, INFO level and hardware version are fixed. Equality, hashing and the string form use only
 * the four constructor values.
 */
package app.audit3

import audit.AuditData
import cow.util.audit.AuditLevel
import vehicle.HardwareVersion

class BMWActionAuditData(
    private val vin: String?,
    private val usageCorrelationId: String?,
    private val details: Map<String, String>?,
    private val metrics: Map<String, Long>?,
) :
    AuditData() {

    override val hardwareVersion: HardwareVersion get() = HardwareVersion.HW42

    override val name: String get() = "Issued BMW vehicle command"

    override val level: AuditLevel get() = AuditLevel.INFO

    override val label: String? get() = vin

    override val tags: Map<String, String>? get() = details

    override val counters: Map<String, Long>? get() = metrics

    override val sessionId: String? get() = usageCorrelationId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BMWActionAuditData) return false
        if (vin != other.vin) return false
        if (usageCorrelationId != other.usageCorrelationId) return false
        if (details != other.details) return false
        if (metrics != other.metrics) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for null, so null fields still hash the same way
        // equals compares them.
        var result = vin.hashCode()
        result = 31 * result + usageCorrelationId.hashCode()
        result = 31 * result + details.hashCode()
        result = 31 * result + metrics.hashCode()
        return result
    }

    override fun toString(): String =
        "BMWActionAuditData(vin=$vin, usageCorrelationId=$usageCorrelationId, details=$details, metrics=$metrics)"
}
