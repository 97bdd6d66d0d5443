/*
 * End-rental store action that carries the CowError for this failure.
 */
package trip.end.domain.redux

import cow.CowError

data class VehicleBleFailure(val error: CowError) : SyveFenAction()
