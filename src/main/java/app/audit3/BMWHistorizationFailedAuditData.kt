/*
 * Records a failed event historization at ERROR level, with the correlation id as the session id.
 * The error code and error name are exposed as two tags. Equality, hashing and the string form use
 * the three constructor values.
 */
package app.audit3

import audit.AuditData
import cow.util.audit.AuditLevel
import vehicle.HardwareVersion

class BMWHistorizationFailedAuditData(
    private val usageCorrelationId: String?,
    private val errorCode: Int,
    private val errorName: String
) :
    AuditData() {

    /**
     * Built once when the object is created rather than on each access; for example, code 5
     * becomes the tag value "5".
     */
    override val tags: Map<String, String> =
        mapOf(
            "norroRia.error.code" to errorCode.toString(),
            "norroRia.error.reason" to errorName
        )

    override val hardwareVersion: HardwareVersion get() = HardwareVersion.HW42

    override val name: String get() = "Event historization failed"

    override val level: AuditLevel get() = AuditLevel.ERROR

    override val sessionId: String? get() = usageCorrelationId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BMWHistorizationFailedAuditData) return false
        if (usageCorrelationId != other.usageCorrelationId) return false
        if (errorCode != other.errorCode) return false
        if (errorName != other.errorName) return false
        return true
    }

    override fun hashCode(): Int {
        // A null correlation id hashes to 0 instead of throwing.
        var result = usageCorrelationId.hashCode()
        result = 31 * result + errorCode
        result = 31 * result + errorName.hashCode()
        return result
    }

    override fun toString(): String =
        "BMWHistorizationFailedAuditData(usageCorrelationId=$usageCorrelationId, errorCode=$errorCode, errorName=$errorName)"
}
