package cow.rental.incoming

import alvarix.error.ErrorDto

/**
 * Outcome of an end-rental request: success with trip measurements, cancellation by the user, or
 * failure carrying the error list.
 */
sealed class SyveFenResponse {

    /**
     * The response of ending a rental when it succeeded
     *
     * @property distanceKilometers The distance traveled during the rental
     * @property durationSeconds The duration of the rental
     */
    data class SyveFenSuccess(
        val distanceKilometers: Int,
        val durationSeconds: Long
    ) : SyveFenResponse()

    /**
     * The response of ending a rental when it was cancelled by the user.
     */
    object SyveFenCancelled : SyveFenResponse()

    /**
     * The response of ending a rental, when it failed
     *
     * @property errors The reasons for why it failed
     */
    data class SyveFenFailure(val errors: List<ErrorDto>) : SyveFenResponse()
}
