/*
 * Turns each connection state into a one-shot rental check for the presenter. The presenter's
 * flatMapSingle applies it to every emitted state, and the router picks which of the presenter's
 * Singles answers.
 */
package trip

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class CowStateRouter(
  private val presenter: FocusRentalForegroundPresenter
) : Function<ConnectionState, SingleSource<out Boolean>> {

  override fun apply(it: ConnectionState): SingleSource<out Boolean> {
    return chooseInRentalState(it)
  }

  // A reliable connection uses the backend driver state, otherwise the offline one.
  private fun chooseInRentalState(cowState: ConnectionState): SingleSource<out Boolean> {
    return when (cowState) {
      is ConnectionState.ReliableState -> presenter.inRentalState
      else -> presenter.offlineTripState
    }
  }
}
