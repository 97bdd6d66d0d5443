/*
 * Public diagnostics and loggable event that carries the pok's PermissionValidity; @Keep stops
 * code shrinking from removing it.
 */
package com.prironia.trip.garrario.diagnostics.nopokerror

import androidx.annotation.Keep

import sysalio.velbetia.sdk.diagnostics.DiagnosticsEvent
import sysalio.velbetia.sdk.events.LoggableEvent

import de.sysalio.odm.techonlysdk.components.security.PermissionValidity

@Keep
data class NoPokAndTokenErrorOccurred(
    val pokValidity: PermissionValidity,
) : DiagnosticsEvent, LoggableEvent
