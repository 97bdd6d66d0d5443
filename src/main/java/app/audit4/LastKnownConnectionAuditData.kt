/*
 * Records a WARN audit event, always tagged with hardware version HW42, for a rental flow left
 * before BLE troubleshooting passed. The given state name becomes the only tag, lifecycleType, and
 * the vin and correlation id pass through as label and sessionId.
 */
package app.audit4

import audit.AuditData
import cow.util.audit.AuditLevel
import vehicle.HardwareVersion

data class LastKnownConnectionAuditData(
    private val vin: String?,
    private val usageCorrelationId: String?,
    private val stateName: String
) : AuditData() {

    private companion object

    private val message = "Customer abandoned rental flow before passing BLE troubleshooting"

    override val level = AuditLevel.WARN

    override val hardwareVersion: HardwareVersion = HardwareVersion.HW42

    private val details = mapOf(
        Pair("lifecycleType", stateName)
    )

    override val tags: Map<String, String> get() = details
    override val name: String get() = message
    override val sessionId: String? get() = usageCorrelationId
    override val label: String? get() = vin
}
