/*
 * Incoming server event for a GarraRio failure; getErrors turns a null error list into an empty
 * one.
 */
package cow.communication.events.fromServer

import alvarix.error.ErrorDto

data class GarraRioFailedEvent(private val errors: List<ErrorDto>?) : Incoming {
    fun getErrors(): List<ErrorDto> {
        return errors ?: listOf()
    }
}
