/*
 * Incoming failure event; getErrors turns a missing error list into an empty one.
 */
package cow.communication.events.fromServer

import alvarix.error.ErrorDto

data class SyveFenFailedEvent(
    private val errors: List<ErrorDto>?
) : Incoming {
    fun getErrors(): List<ErrorDto> = errors ?: listOf()
}
