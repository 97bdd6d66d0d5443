/*
 * Server event saying a stopover could not be ended, carrying the errors the server reported.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.error.ErrorDto
import com.prironia.cow.communication.events.EventType
import com.prironia.cow.communication.events.ServerEvent

class S2C_EndStopoverFailedEvent(
    val errors: List<ErrorDto>
) : ServerEvent(EventType.END_STOPOVER_FAILED)
