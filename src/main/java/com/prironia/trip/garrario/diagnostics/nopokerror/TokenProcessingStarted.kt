/*
 * Diagnostics and loggable event carrying one Reason, which toString shows, e.g.
 * TokenProcessingStarted(reason=TOKEN_UPDATE).
 */
package com.prironia.trip.garrario.diagnostics.nopokerror

import androidx.annotation.Keep

import sysalio.velbetia.sdk.diagnostics.DiagnosticsEvent
import sysalio.velbetia.sdk.events.LoggableEvent

@Keep
internal data class TokenProcessingStarted(
    val reason: Reason,
) : DiagnosticsEvent, LoggableEvent {
    enum class Reason {
        PREPROCESS,
        NORMAL_START,
        TOKEN_UPDATE,
    }
}
