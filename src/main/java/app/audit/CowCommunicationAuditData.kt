/*
 * Audit record whose name and level default to "cowCommunication" and ERROR; it carries a
 * caller-supplied details map and does not override tags.
 */
package app.audit

import android.annotation.SuppressLint
import audit.AuditData
import cow.util.audit.AuditLevel

@SuppressLint("MissingDoc")
data class CowCommunicationAuditData(
    override val name: String = "cowCommunication",
    override val level: AuditLevel = AuditLevel.ERROR,
    val details: Map<String, String>
) : AuditData() {

    private companion object
}
