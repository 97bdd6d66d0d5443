/*
 * One shared INFO audit record that marks request logs as sent through a single fixed tag.
 */
package app.audit

import audit.AuditData
import cow.util.audit.AuditLevel

object RequestLogsAuditData : AuditData() {

    override val name: String = "REQUEST_LOGS"
    override val level: AuditLevel = AuditLevel.INFO
    override val tags: Map<String, String> =
        mapOf(
            "REQUEST_LOGS" to "sent"
        )
}
