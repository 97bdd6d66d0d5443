/*
 * Outcome of an operation: a singleton success, or a failure that carries a CowError.
 */
package cow.rental

import cow.CowError

sealed class SyveFenEvent {
   object SyveFenSuccess : SyveFenEvent()
   data class SyveFenFailed(val error: CowError) : SyveFenEvent()
}
