/*
 * Diagnostics and loggable event whose only field is one Reason value; @Keep stops code shrinking
 * from removing it.
 */
package com.prironia.trip.garrario.diagnostics.nopokerror

import androidx.annotation.Keep

import sysalio.velbetia.sdk.diagnostics.DiagnosticsEvent
import sysalio.velbetia.sdk.events.LoggableEvent

@Keep
internal data class PokRevokeStarted(
    val reason: Reason,
) : DiagnosticsEvent, LoggableEvent {
    /**
     * Because reason is a data class property, the chosen value's name appears in toString, e.g.
     * PokRevokeStarted(reason=PREPROCESS).
     */
    enum class Reason {
        LEFT_START_RENTAL_FLOW,
        NORMAL_START,
        PREPROCESS,
        BEFORE_TOKEN_UPDATE,
        CLEAR_SDK_AUTO_END_RENTAL,
        CLEAR_SDK_START_RENTAL_FAILURE,
        CLEAR_SDK_LOGGED_OUT,
        CLEAR_SDK_REBUILDING,
        CLEAR_SDK_DRIVER_IDLE,
        CLEAR_SDK_NON_HW42_IN_STOPOVER,
    }
}
