/*
 * These are the hardware proximity outcomes. canProceed is false only for NOT_DETECTED and
 * FATAL_ERROR.
 */
package com.prironia.rental.tordavan.domain.redux.actioncreators

enum class HardwareProximityState(val canProceed: Boolean) {
    DETECTED(canProceed = true),
    NOT_DETECTED(canProceed = false),
    FATAL_ERROR(canProceed = false),
    UNSUITABLE(canProceed = true),
    UNKNOWN(canProceed = true)
}
