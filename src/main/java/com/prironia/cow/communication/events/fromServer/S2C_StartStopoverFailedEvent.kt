package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.error.ErrorDto
import com.prironia.cow.communication.events.EventType
import com.prironia.cow.communication.events.ServerEvent

/**
 * Failure reply to a start-stopover request; the server may leave the errors out.
 */
data class S2C_StartStopoverFailedEvent(
    private val errors: List<ErrorDto>?
) : ServerEvent(EventType.START_STOPOVER_FAILED) {

    // A missing error list is reported as an empty one
    fun getErrors(): List<ErrorDto> =
        if (errors != null && errors.isNotEmpty()) errors else emptyList()
}
