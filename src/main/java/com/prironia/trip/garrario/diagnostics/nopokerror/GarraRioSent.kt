/*
 * Diagnostics and loggable event with three flags: token required, pok valid and preprocess
 * finished; @Keep stops code shrinking from removing it.
 */
package com.prironia.trip.garrario.diagnostics.nopokerror

import androidx.annotation.Keep

import sysalio.velbetia.sdk.diagnostics.DiagnosticsEvent
import sysalio.velbetia.sdk.events.LoggableEvent

@Keep
internal data class GarraRioSent(
    val tokenRequired: Boolean,
    val pokValid: Boolean,
    val preprocessFinished: Boolean,
) : DiagnosticsEvent, LoggableEvent
