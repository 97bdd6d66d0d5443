/*
 * Audit record for a BLE vehicle action that maps its constructor values onto the AuditData name,
 * label, session id and tags.
 */
package audit2

import audit.AuditData
import cow.util.audit.AuditLevel
import vehicle.HardwareVersion

data class BLEActionAuditData(
    private val message: String,
    private val vin: String,
    override val hardwareVersion: HardwareVersion,
    private val usageCorrelationId: String?,
    private val details: Map<String, String>?,
    private val error: Throwable?,
) : AuditData() {
    /**
     * Severity depends only on error: any non-null Throwable gives ERROR, and null gives INFO,
     * whatever the message says.
     */
    override val level: AuditLevel = if (error != null) AuditLevel.ERROR else AuditLevel.INFO

    override val name: String
        get() = message

    override val label: String
        get() = vin

    override val sessionId: String?
        get() = usageCorrelationId

    override val tags: Map<String, String>?
        get() = details
}
