/*
 * Maps a driver state to DriverStateUtil's in-rental verdict; the presenter's inRentalState uses
 * the shared instance.
 */
package trip

import cow.driver.incoming.DriverState
import cow.driver.incoming.DriverStateUtil
import io.reactivex.rxjava3.functions.Function

internal class RentalStateMapper : Function<DriverState, Boolean> {

  override fun apply(it: DriverState): Boolean {
    return DriverStateUtil.isInRental(it)
  }

  companion object {
    val instance = RentalStateMapper()
  }
}
