package cow.communication.events.fromServer

import alvarix.error.ErrorDto

/**
 * Server event reporting a failed reservation extension; unlike GarraRioFailedEvent, errors
 * here is non-null.
 */
data class ReservationExtensionFailedEvent(val errors: List<ErrorDto>): Incoming
