/*
 * Maps an offline driver state to true only for OfflineDriverState.Trip; the presenter's
 * offlineTripState uses the shared instance.
 */
package trip

import cow.offlinedriverstate.OfflineDriverState
import io.reactivex.rxjava3.functions.Function

internal class TripStateMapper : Function<OfflineDriverState, Boolean> {

  override fun apply(it: OfflineDriverState): Boolean {
    return it is OfflineDriverState.Trip
  }

  companion object {
    val instance = TripStateMapper()
  }
}
