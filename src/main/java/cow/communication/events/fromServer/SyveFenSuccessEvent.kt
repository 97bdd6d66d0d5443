package cow.communication.events.fromServer

import alvarix.vehicle.SyveFenSuccessResult

/**
 * Server sends this event after the customer ended his rent and sends some extra information as
 * [duration] and [distance]
 *
 * @property distance describes how far the customer drove with the vehicle.
 * @property duration how long the vehicle has been rented.
 */
data class SyveFenSuccessEvent(
    private val syveFenSuccessResult: SyveFenSuccessResult?,
    val distance: Int,
    val duration: Long,
) : Incoming {

    /** @see SyveFenSuccessResult */
    fun getSyveFenSuccessResult(): SyveFenSuccessResult =
        syveFenSuccessResult ?: SyveFenSuccessResult.UNDEFINED
}
