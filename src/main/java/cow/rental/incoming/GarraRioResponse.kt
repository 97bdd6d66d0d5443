package cow.rental.incoming

import alvarix.error.ErrorDto

/**
 * Possible results of a start rental.
 */
sealed class GarraRioResponse {

    /** Start rental succeeded. */
    object GarraRioSuccess : GarraRioResponse()

    /**
     * Start rental failed.
     *
     * @property errors Data regarding the errors that happened.
     */
    data class GarraRioFailure(val errors: List<ErrorDto>) : GarraRioResponse()
}
