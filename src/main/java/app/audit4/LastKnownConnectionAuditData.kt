package app.audit4

import audit.AuditData
import cow.util.audit.AuditLevel
import ra.PairFactory
import vehicle.HardwareVersion

data class LastKnownConnectionAuditData(
    private val vin: String?,
    private val usageCorrelationId: String?,
    private val stateName: String
) : AuditData() {

    private companion object

    private val message = "Customer abandoned rental flow before passing BLE troubleshooting"

    override val level = AuditLevel.WARN

    /**
     * Always reported as HW42, whatever vehicle the vin names.
     */
    override val hardwareVersion: HardwareVersion = HardwareVersion.HW42

    /**
     * stateName is logged as given under lifecycleType; the map is built once at construction.
     */
    private val details = mapOf(
        PairFactory.pairOf("lifecycleType", stateName)
    )

    override fun getTags(): Map<String, String> = details
    override fun getName(): String = message
    override fun getSessionId(): String? = usageCorrelationId
    override fun getLabel(): String? = vin
}
