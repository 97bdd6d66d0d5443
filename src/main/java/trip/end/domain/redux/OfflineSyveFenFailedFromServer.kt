/*
 * Data action for the end-rental store that carries its CowError payload.
 */
package trip.end.domain.redux

import cow.CowError

data class OfflineSyveFenFailedFromServer(val error: CowError) : SyveFenAction()
