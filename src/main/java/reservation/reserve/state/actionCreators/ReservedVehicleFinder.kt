package reservation.reserve.state.actionCreators

import fa.j_2
import fa.n_2
import fa.o_2
import ga.l_2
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
      j_2.y(ReservationAction.ClearReservation)
    } else {
      ReserveVehicleStateUpdater.reserveVehicle(recursiveState, reservation)
    }
  }
}
