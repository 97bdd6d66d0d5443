/*
 * Reservation failure for a VIN, with an optional CowError defaulting to null.
 */
package cow.reservation

import cow.CowError

data class CowReservationFailedException(val vin: String,
                                         val error: CowError? = null) : Exception()
