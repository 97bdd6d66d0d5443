/*
 * Holds a string payload together with a topic string, compared by value.
 */
package alvarix.util

data class OutgoingMessage(
    val payload: String,
    val topic: String
)
