package reservation.reserve.state.actionCreators

import scopes.Injectable
import dagger.Lazy
import io.reactivex.rxjava3.core.Maybe as j_2
import io.reactivex.rxjava3.core.MaybeSource as n_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.functions.Function as l_2
import app.webview.login.LoginStateObservable
import reservation.model.ReservedVehicle
import reservation.reserve.state.ReservationAction
import app.reservation.state.ReservationState
import vehicle2.VehicleProvider2

/*
 * While the user is logged in, turns the reserved vehicle reported by the vehicle provider
 * into reservation actions; otherwise clears the reservation.
 */
@Injectable
class ReserveVehicleStateUpdater(
  private val vehicleProvider: Lazy<VehicleProvider2>,
  private val userAccountManager: Lazy<LoginStateObservable>
) : (o_2<ReservationState>) -> o_2<ReservationAction> {

  /**
   * A change in login state replaces the inner stream, so a logout stops vehicle updates and emits
   * ClearReservation.
   */
  override fun invoke(recursiveState: o_2<ReservationState>): o_2<ReservationAction> = userAccountManager.get()
      .observe()
      .switchMap {
        if (it) {
          vehicleProvider.get()
              .observe()
              .filter(HasVehiclesFilter())
              .switchMapMaybe(ReservedVehicleFinder(recursiveState))
              .distinctUntilChanged()
        } else {
          o_2.just(ReservationAction.ClearReservation)
        }
      }

  companion object ReservationFlowBuilder {
    fun reserveVehicle(currentReservationState: o_2<ReservationState>, reservedVehicle: ReservedVehicle) =
        buildReservationFlow(currentReservationState, reservedVehicle)

    /**
     * Takes only the first state emitted, so the outcome reflects the state at the moment the
     * reserved vehicle was seen.
     */
    private fun buildReservationFlow(currentReservationState: o_2<ReservationState>, reservedVehicle: ReservedVehicle): j_2<ReservationAction> {
      return currentReservationState.firstOrError()
          .flatMapMaybe(ReservedVehicleMatcher(reservedVehicle))
    }

    internal class ReservedVehicleMatcher(private val reservedVehicle: ReservedVehicle) : l_2<ReservationState,
        n_2<ReservationAction>> {
      override fun apply(it: ReservationState): n_2<ReservationAction> {
        val reserving = it.reserveRequest
        // A pending request for the same VIN yields ClearReservation; any other case, including no
        // pending request, takes the server's reservation.
        return if (reserving != null && reserving.vehicle.vin == reservedVehicle.vehicle.vin) {
          j_2.just(ReservationAction.ClearReservation)
        } else {
          j_2.just(ReservationAction.ServerReservationUpdate(reservedVehicle))
        }
      }
    }
  }
}
