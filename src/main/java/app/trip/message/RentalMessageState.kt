/*
 * Describes what the rental message area shows: nothing, or a single message type.
 */
package app.trip.message

import trip.currentrentalmessage.domain.MessageType

sealed class RentalMessageState {

	object None : RentalMessageState()

	data class Show(val message: MessageType) : RentalMessageState()
}
