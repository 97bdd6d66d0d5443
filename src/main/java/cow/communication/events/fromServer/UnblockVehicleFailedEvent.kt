/*
 * Incoming server event carrying the non-null errors from a failed vehicle unblock.
 */
package cow.communication.events.fromServer

import alvarix.error.ErrorDto

data class UnblockVehicleFailedEvent(
    val errors: List<ErrorDto>
): Incoming
