/*
 * Field-less singleton diagnostics and loggable event, so every report of it shares this one
 * instance.
 */
package com.prironia.trip.garrario.diagnostics.nopokerror

import androidx.annotation.Keep

import sysalio.velbetia.sdk.diagnostics.DiagnosticsEvent
import sysalio.velbetia.sdk.events.LoggableEvent

@Keep
internal object PokPreprocessStarted : DiagnosticsEvent, LoggableEvent
