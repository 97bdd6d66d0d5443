/*
 * End-rental store action that carries a CowError in cowError.
 */
package trip.end.domain.redux

import cow.CowError

data class VehicleIsReachable(val cowError: CowError) : SyveFenAction()
