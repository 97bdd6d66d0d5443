/*
 * Turns cancel requests into a stream of reservation actions: callers push a vehicle and reason
 * through cancelReservation, and each subscriber to invoke() receives a
 * ReservationCancellationRequested for every push made while it is subscribed.
 */
package reservation.reserve.state.actionCreators

import androidUtils.LogScope
import com.jakewharton.rxrelay3.PublishRelay
import cow.reservation.ReservationCancellation
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import app.logging3.Logger2
import model.Vehicle
import reservation.reserve.state.ReservationAction

@Injectable
class CancelReservationActionCreator2 : (() -> Observable<ReservationAction>) {
  /**
   * Publish-only relay, so a push made before anyone subscribes to invoke() is dropped rather than
   * replayed.
   */
  private val cancellationRelay: PublishRelay<Pair<Vehicle, ReservationCancellation>> = PublishRelay.create()

  fun cancelReservation(vehicle: Vehicle, reason: ReservationCancellation) {
    Logger2.debug(LogScope.RESERVATION, "Canceling reservation for $vehicle")
    cancellationRelay.accept(vehicle to reason)
  }

  override fun invoke(): Observable<ReservationAction> {
    return cancellationRelay.map { (vehicle,
      reason) ->
      ReservationAction.ReservationCancellationRequested(
        vehicle, reason
      )
    }
  }
}
