/*
 * Four audit levels, declared DEBUG through ERROR, so enum comparisons follow declaration order.
 */
package cow.util.audit

enum class AuditLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
