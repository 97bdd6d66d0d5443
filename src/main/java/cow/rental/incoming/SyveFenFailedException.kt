package cow.rental.incoming

import cow.CowError

/**
 * Exception thrown when ending a rental fails.
 *
 * @property errors Data regarding the errors that happened.
 */
data class SyveFenFailedException(val errors: CowError) : Exception()
