/*
 * Maps each vehicle list to one reservation action, based on the first vehicle that carries a
 * reservation.
 */
package reservation.reserve.state.actionCreators

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import model.Vehicle
import reservation.model.ReservedVehicle
import reservation.reserve.state.ReservationAction
import app.reservation.state.ReservationState

internal class ReservedVehicleFinder(
  private val recursiveState: Observable<ReservationState>
) : Function<List<Vehicle>, MaybeSource<ReservationAction>> {

  override fun apply(
    vehicles: List<Vehicle>
  ): MaybeSource<ReservationAction> {

    // Only the first match counts: for [A without reservation, B with, C with], B is wrapped and C
    // is ignored.
    val reservation: ReservedVehicle? = vehicles
      .firstOrNull { it.reservation != null }
      ?.let(::ReservedVehicle)

    // When no vehicle in the list has a reservation, state is cleared without reading the
    // recursive state.
    return if (reservation == null) {
      Maybe.just(ReservationAction.ClearReservation)
    } else {
      ReserveVehicleStateUpdater.reserveVehicle(recursiveState, reservation)
    }
  }
}
