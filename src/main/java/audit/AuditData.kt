package audit

import cow.util.audit.AuditLevel
import vehicle.HardwareVersion

/**
 * Shallow model to represent audit data.
 */
abstract class AuditData {
  /**
   * Optional fields below are null unless a subclass overrides them.
   */
  abstract val name: String
  abstract val level: AuditLevel
  open val label: String? = null
  open val hardwareVersion: HardwareVersion? = null
  open val sessionId: String? = null
  open val tags: Map<String, String>? = null
  open val counters: Map<String, Long>? = null
}
