package cow.rental.incoming

import alvarix.error.ErrorDto

/**
 * Possible results of a engine unlock.
 */
sealed class RalmeTecResponse {

    /** Engine unlock succeeded. */
    object RalmeTecSuccess : RalmeTecResponse()

    /**
     * Engine unlock failed.
     *
     * @property errors Data regarding the errors that happened.
     */
    data class RalmeTecFailure(val errors: List<ErrorDto>) : RalmeTecResponse()
}
