/*
 * Proximity results, each flagged with whether the flow may continue; only NOT_DETECTED and
 * FATAL_ERROR block it.
 */
package rental.tordavan.domain.redux.actioncreators

enum class HardwareProximityState(val canProceed: Boolean) {

    DETECTED(true),

    NOT_DETECTED(false),

    FATAL_ERROR(false),

    UNSUITABLE(true),

    UNKNOWN(true);
}
