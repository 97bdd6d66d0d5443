/*
 * Counts vehicle focus changes made while no reservation is active. Reservation state decides
 * whether the focus stream is listened to, and each focused vehicle that is present becomes one
 * Unit emission. Each emission increments the shared VehiclesClickedCounter. The subscription is
 * created in releaseMap and disposed in stop.
 */
package analytics.vehiclesClicked

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import app.focus.FocusChangeInteractor
import app.focus.vehicleOptionals
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import io.reactivex.rxjava3.disposables.Disposable
import app.overlay2.MapLifecycle
import map.focus.FocusChange
import model.Vehicle
import reservation.actions.ReservationActions
import rx.extensions.filterNotEmpty as filterPresent
import rx.observers.subscribeStrictly
import app.reservation.state.ReservationState

@Injectable
class AnalyticsVehicleClickedPresenter(
    private val focusChangeInteractor: FocusChangeInteractor,
    private val vehiclesClickedCounterInteractor: VehiclesClickedCounter,
    private val reservationInteractor: ReservationActions
) : MapLifecycle {
    companion object {
        // Emits once for every vehicle focused while there is no active reservation
        fun clickedVehicleStream(
            focusChangeObservable: Observable<FocusChange>,
            reservationInteractor: ReservationActions
        ): Observable<Unit> {
            // distinctUntilChanged stops an equal, repeated state from making switchMap
            // resubscribe to the focus stream.
            val state = reservationInteractor.reservationStates
                .distinctUntilChanged()

            // switchMap drops the previous inner stream on every state change, so focus events
            // stop counting as soon as activeReservation becomes non-null.
            return state
                .switchMap(FocusSwitchFunction(focusChangeObservable))
                .vehicleOptionals()
                .filterPresent()
                .map(VehicleClickConsumer)
        }

        private class FocusSwitchFunction(private val focusChangeObservable: Observable<FocusChange>) :
            Function<ReservationState, ObservableSource<out FocusChange>> {
            override fun apply(reservation: ReservationState): ObservableSource<out FocusChange> {
                return if (reservation.activeReservation != null) {
                    // An empty source completes at once, so no focus changes pass through while a
                    // reservation is active.
                    Observable.empty()!!
                } else {
                    focusChangeObservable
                }
            }
        }

        /**
         * Maps each vehicle to Unit, so downstream only receives one tick per click.
         */
        object VehicleClickConsumer : Function<Vehicle, Unit> {
            override fun apply(vehicle: Vehicle) {
                // no-op
            }
        }
    }

    /**
     * Set in releaseMap; calling stop before releaseMap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: Disposable


    override fun releaseMap() {
        disposable = clickedVehicleStream(focusChangeInteractor.getFocusChanges(), reservationInteractor)
            .subscribeStrictly {
                // The counter is a singleton, so increments add up until takeCount or reset clears
                // them.
                vehiclesClickedCounterInteractor.increment()
            }
    }

    override fun stop() {
        disposable.dispose()
    }
}
