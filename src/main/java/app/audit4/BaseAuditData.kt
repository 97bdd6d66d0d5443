package app.audit4

import audit.AuditData
import cow.util.audit.AuditLevel

/**
 * Sealed, so every velmetro event is one of the objects below, all logged at INFO.
 */
sealed class BaseAuditData: AuditData() {

    override val level = AuditLevel.INFO

    companion object
    object VelmetroHelp: BaseAuditData() {
        override val name = "digital_velmetro_help"
    }

    object VelmetroFail: BaseAuditData() {
        override val name = "digital_velmetro_fail"
    }

}
