package app.audit

import audit.AuditData
import cow.util.audit.AuditLevel

data class AppIntegrityAuditData(
    private val compromised: Boolean,
    private val safeDeviceId: String
) : AuditData() {

    override val name: String = "Integrity check result"
    override val level: AuditLevel = AuditLevel.INFO
    /**
     * The device id is reported under the key "velbeTiaDeviceId", so readers must use that name.
     */
    override val tags: Map<String, String> =
        mapOf(
            "compromised" to compromised.toString(),
            "velbeTiaDeviceId" to safeDeviceId
        )

    private companion object
}
