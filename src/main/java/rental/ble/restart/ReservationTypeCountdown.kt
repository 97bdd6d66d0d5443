/*
 * Converts the reservation status stream into a countdown state for the panel. The subscription is
 * deferred, so the interactor's stream is read only when someone subscribes. Each status maps to
 * inactive when there is no reserved vehicle or it has no reservation. Otherwise it maps to active
 * with the reservation's remaining minutes. The alias ReservationTypeStatus keeps the two
 * ReservationState types apart.
 */
package rental.ble.restart

import app.reservation.di.ReservationTypeCountdownInteractor
import app.reservation4.ReservationState as ReservationTypeStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import dagger.Module
import vehicle.reservation.state.ReservationState

@Module
class ReservationTypeCountdown(
        private val reservationTypeCountdownInteractor: ReservationTypeCountdownInteractor
) {

    val countdownState: Observable<ReservationState> =
            Observable.defer { createCountdownStream(this) }

    private fun createCountdownStream(reservationTypeCountdown: ReservationTypeCountdown): Observable<ReservationState> {
        return reservationTypeCountdown.reservationTypeCountdownInteractor.statusStream.map(ToCountdownState)
    }

    private object ToCountdownState : Function<ReservationTypeStatus, ReservationState> {
        override fun apply(reservationTypeStatus: ReservationTypeStatus): ReservationState {
            val reservedVehicle = reservationTypeStatus.reservedVehicle
            // Both a null reserved vehicle and a null reservation lead to ReservationInactive. A
            // reservation with remainingMinutes 7 gives ReservationActive(7).
            val reservation = reservedVehicle?.reservation ?: return ReservationState.ReservationInactive
            return ReservationState.ReservationActive(reservation.remainingMinutes)
        }
    }
}
