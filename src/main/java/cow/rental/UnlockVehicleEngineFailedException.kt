/*
 * Exception that carries a CowError; as a data class, instances are compared by that error.
 */
package cow.rental

import cow.CowError

data class UnlockVehicleEngineFailedException(val error: CowError) : Exception()
