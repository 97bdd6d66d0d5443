/*
 * Server event for a failed GarraRio, carrying an error list that may be null.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.error.ErrorDto
import com.prironia.cow.communication.events.ServerEvent

data class S2C_GarraRioFailedEvent(private val errors: List<ErrorDto>?) : ServerEvent() {
    /**
     * Null errors read back as an empty list, so callers never get null.
     */
    fun getErrors(): List<ErrorDto> = errors ?: listOf()
}
