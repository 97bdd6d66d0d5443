/*
 * End-rental store action that wraps the CowError behind this failure.
 */
package trip.end.domain.redux

import cow.CowError

data class MobileVCSFailed(val error: CowError) : SyveFenAction()
