/*
 * Merges network connectivity, reservation status, rental status, map zoom and a pause flag into
 * one stream of countdown states, which subclasses filter further. combineLatest holds back output
 * until all five sources have emitted once; after that, every new value from any source re-runs
 * CountdownStateCombiner on the latest set. The combiner returns Hide unless every display
 * condition holds, then chooses the Reservation variant from the concrete reservation state type.
 * pause() and resume() feed the relay that acts as the fifth source. Subclasses read combinedState
 * in their own init blocks, which run after this class's init has assigned it.
 */
package app.lordetix

import app.privilor.DriverStateObserver
import app.reservation.di.ReservationTypeCountdownInteractor
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import connectivity.NetworkConnectivityProvider
import cow.driver.incoming.DriverState
import cow.driver.incoming.DriverStateUtil
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.functions.Function
import map.countdown.CountdownState
import map.countdown.CountdownState.Hide
import map.countdown.CountdownState.Reservation
import app.reservation4.ReservationState as ReservationStateCountdown
import ui.contracts.BooleanStateSource

abstract class CountdownViewModelBase(
    networkConnectivityProvider: NetworkConnectivityProvider,
    reservationTypeCountdownInteractor: ReservationTypeCountdownInteractor,
    cowDriverStateRepository: DriverStateObserver,
    mapModel: BooleanStateSource,
) {
    protected val combinedState: Observable<CountdownState>
    /**
     * Seeded with false, so the combined stream is never blocked waiting for a first pause() or
     * resume() call; a new view model starts unpaused.
     */
    private val pausedRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    init {
        // The combiner is invoked with the sources' latest values in this argument order, so
        // reordering these sources means reordering the apply parameters too.
        combinedState = Observable.combineLatest(
            networkConnectivityProvider.connectedState,
            reservationTypeCountdownInteractor.statusStream,
            cowDriverStateRepository.observeDriverState().map(RentalStateMapper),
            mapModel.observeZoomedOut(),
            pausedRelay,
            CountdownStateCombiner
        )
    }

    /**
     * Clears the pause flag; when the other conditions allow, the next combined value shows the
     * countdown again.
     */
    fun resume() {
        pausedRelay.accept(false)
    }

    /**
     * Sets the pause flag; combineLatest re-evaluates at once, so the stream emits Hide without
     * waiting for another source to change.
     */
    fun pause() {
        pausedRelay.accept(true)
    }

    private object CountdownStateCombiner :
        Function5<Boolean, ReservationStateCountdown, Boolean, Boolean, Boolean?, CountdownState> {
        override fun apply(
            connected: Boolean,
            reservationStateCountdown: ReservationStateCountdown,
            rentalState: Boolean,
            mapZoomedOut: Boolean,
            paused: Boolean?
        ): CountdownState {
            val reservedVehicle = reservationStateCountdown.reservedVehicle
            // A countdown is shown only when online, not paused, zoomed in, not in a rental and
            // the reserved vehicle has a reservation; any failing check yields Hide.
            return if (connected && !paused!! && !mapZoomedOut && !rentalState && reservedVehicle?.reservation != null) {
                if (reservationStateCountdown is ReservationStateCountdown.VehicleReservation)
                    Reservation.NormalReservation(reservedVehicle)
                else if (reservationStateCountdown is ReservationStateCountdown.BillableReservation.PaidReservation)
                    // The maximum duration is divided by 60 and truncated, so a maximum of 150
                    // minutes is passed as 2 and 59 minutes as 0.
                    Reservation.ChargeableReservation.PaidReservation(
                        reservationStateCountdown.elapsedTimeInMin.toInt(),
                        (reservationStateCountdown.maximumDurationInMin / 60).toInt(),
                        reservedVehicle
                    )
                else if (reservationStateCountdown is ReservationStateCountdown.BillableReservation.NonPaidReservation)
                    Reservation.ChargeableReservation.NonPaidReservation(reservedVehicle)
                else
                    throw NoWhenBranchMatchedException()
            } else {
                Hide
            }
        }
    }

    /**
     * Turns each driver state into the rentalState flag, which is true while
     * DriverStateUtil.isInRental reports a rental and then suppresses the countdown.
     */
    private object RentalStateMapper : Function<DriverState, Boolean> {
        override fun apply(driverState: DriverState): Boolean {
            return DriverStateUtil.isInRental(driverState)
        }
    }

    private companion object
}
