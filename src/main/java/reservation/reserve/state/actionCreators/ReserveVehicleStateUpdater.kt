/*
 * Derives reservation actions from login state, the vehicle list and the current reservation
 * state. invoke() switches on each login value. A logged-out value yields a single
 * ClearReservation. A logged-in value follows the vehicle provider, drops empty lists and hands
 * each list to ReservedVehicleFinder, which calls back into reserveVehicle here. The companion
 * reads one snapshot of the passed-in state to choose between clearing and reporting a server
 * update.
 */
package reservation.reserve.state.actionCreators

import scopes.Injectable
import dagger.Lazy
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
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
) : (Observable<ReservationState>) -> Observable<ReservationAction> {

  override fun invoke(recursiveState: Observable<ReservationState>): Observable<ReservationAction> = userAccountManager.get()
      .observe()
      .switchMap {
        if (it) {
          vehicleProvider.get()
              .observe()
              .filter(HasVehiclesFilter())
              .switchMapMaybe(ReservedVehicleFinder(recursiveState))
              .distinctUntilChanged()
        } else {
          Observable.just(ReservationAction.ClearReservation)
        }
      }

  companion object ReservationFlowBuilder {
    fun reserveVehicle(currentReservationState: Observable<ReservationState>, reservedVehicle: ReservedVehicle) =
        buildReservationFlow(currentReservationState, reservedVehicle)

    private fun buildReservationFlow(currentReservationState: Observable<ReservationState>, reservedVehicle: ReservedVehicle): Maybe<ReservationAction> {
      // firstOrError takes exactly one state snapshot; if the state stream completes without
      // emitting, the error propagates out to the subscriber of invoke().
      return currentReservationState.firstOrError()
          .flatMapMaybe(ReservedVehicleMatcher(reservedVehicle))
    }

    internal class ReservedVehicleMatcher(private val reservedVehicle: ReservedVehicle) : Function<ReservationState,
        MaybeSource<ReservationAction>> {
      override fun apply(it: ReservationState): MaybeSource<ReservationAction> {
        val reserving = it.reserveRequest
        // If the in-flight reserveRequest has the same VIN, the result is ClearReservation; if the
        // request is null or has another VIN, the result is ServerReservationUpdate. For example,
        // request A with server A clears, and request A with server B updates.
        return if (reserving != null && reserving.vehicle.vin == reservedVehicle.vehicle.vin) {
          Maybe.just(ReservationAction.ClearReservation)
        } else {
          Maybe.just(ReservationAction.ServerReservationUpdate(reservedVehicle))
        }
      }
    }
  }
}
