/*
 * Passes every driver state except UNDEFINED, so inRentalState waits for the first defined state
 * before mapping it.
 */
package trip

import cow.driver.incoming.DriverState
import io.reactivex.rxjava3.functions.Predicate

internal class UndefinedStateFilter : Predicate<DriverState> {

  override fun test(it: DriverState): Boolean {
    return it != DriverState.UNDEFINED
  }

  companion object {
    val instance = UndefinedStateFilter()
  }
}
