/*
 * Server event for a failed reservation extension, carrying a non-null list of errors.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.error.ErrorDto
import com.prironia.cow.communication.events.ServerEvent

data class S2C_ReservationExtensionFailedEvent(val errors: List<ErrorDto>) : ServerEvent()
