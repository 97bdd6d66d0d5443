package reservation.reserve.state.actionCreators

import io.reactivex.rxjava3.core.Maybe as j_2
import io.reactivex.rxjava3.core.MaybeSource as n_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.functions.Function as l_2
import model.Vehicle
import reservation.model.ReservedVehicle
import reservation.reserve.state.ReservationAction
import app.reservation.state.ReservationState

internal class ReservedVehicleFinder(
  private val recursiveState: o_2<ReservationState>
) : l_2<List<Vehicle>, n_2<ReservationAction>> {

  override fun apply(
    vehicles: List<Vehicle>
  ): n_2<ReservationAction> {

    // Only the first vehicle with a reservation counts; any further reserved vehicles in the list
    // are ignored.
    val reservation: ReservedVehicle? = vehicles
      .firstOrNull { it.reservation != null }
      ?.let(::ReservedVehicle)

    // No reserved vehicle in a non-empty list clears the reservation.
    return if (reservation == null) {
      j_2.just(ReservationAction.ClearReservation)
    } else {
      ReserveVehicleStateUpdater.reserveVehicle(recursiveState, reservation)
    }
  }
}
