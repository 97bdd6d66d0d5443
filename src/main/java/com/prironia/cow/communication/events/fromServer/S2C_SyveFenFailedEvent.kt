/*
 * Reports a failed SyveFen request along with its errors; a missing error list reads as an empty
 * list rather than null.
 */
package com.prironia.cow.communication.events.fromServer

import com.prironia.android.alvarix.error.ErrorDto
import com.prironia.cow.communication.events.ServerEvent

data class S2C_SyveFenFailedEvent(

    private val errors: List<ErrorDto>?

) : ServerEvent() {

    fun getErrors(): List<ErrorDto> = errors ?: emptyList()
}
