/*
 * Stream predicate that passes only vehicle lists holding at least one vehicle.
 */
package reservation.reserve.state.actionCreators

import io.reactivex.rxjava3.functions.Predicate
import model.Vehicle

internal class HasVehiclesFilter : Predicate<List<Vehicle>> {
  override fun test(it: List<Vehicle>): Boolean {
    return it.isNotEmpty()
  }
}
