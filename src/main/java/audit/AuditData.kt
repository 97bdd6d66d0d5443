package audit

import cow.util.audit.AuditLevel
import vehicle.HardwareVersion

/**
 * Shallow model to represent audit data.
 */
abstract class AuditData {
  /**
   * Optional fields below are always null here, since no subclass can override a non-open val.
   */
  abstract val name: String
  abstract val level: AuditLevel
  val label: String? = null
  val hardwareVersion: HardwareVersion? = null
  val sessionId: String? = null
  val tags: Map<String, String>? = null
  val counters: Map<String, Long>? = null
}
