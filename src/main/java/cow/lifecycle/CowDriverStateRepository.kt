/*
 * Holds the driver's current state in a relay that starts at UNDEFINED and derives streams from
 * it. Incoming DriverData is saved first and then its state is pushed. The first push after
 * UNDEFINED triggers the first-sync analytics. disconnected() puts UNDEFINED back, so the next
 * sync counts as a first sync again.
 */
package cow.lifecycle

import androidUtils.LogScope

import dagger.Lazy
import app.logging3.Logger2

import com.jakewharton.rxrelay3.BehaviorRelay

import io.reactivex.rxjava3.core.Observable

import cow.driver.incoming.DriverData
import cow.driver.incoming.DriverState
import cow.driver.incoming.DriverStateUtil

import javax.inject.Singleton

import reservation2.ReservationRepository2

import rx.extensions.wrapWithScheduler

@Singleton
class CowDriverStateRepository(private val cowAnalytics: CowAnalytics,
                               internal val reservationRepository: Lazy<ReservationRepository2>,
                               private val cowDriverDataRepository: Lazy<CowDriverDataRepository>) {

    private val driverSubject = BehaviorRelay.createDefault(DriverState.UNDEFINED)

    // Emits all driver states; entering a rental clears the reservation
    val driverState: Observable<DriverState> = Observable.defer {
        driverSubject
                .doOnNext {
                    if (DriverStateUtil.isInRental(it)) {
                        Logger2.warn(LogScope.RESERVATION, "Clearing the reservation, because the user is in a rental now.")
                        reservationRepository.get().clear()
                    }
                    Logger2.notice(LogScope.COW_INTERNAL, "Current driver state: $it")
                }
                .distinctUntilChanged()
    }.wrapWithScheduler()

    // Here you'll get notified with true, if your current state is a state where you are in a rental: Status -> Trip, InStopover, SyveFenPending
    val isDriverInRentalObservable: Observable<Boolean> = Observable.defer {
        // Maps through driverState, so subscribing here also runs its reservation clearing.
        driverState
                .map { DriverStateUtil.isInRental(it) }
                .distinctUntilChanged()
    }

    fun disconnected() {
        driverSubject.accept(DriverState.UNDEFINED)
    }

    fun onDriverDataChanged(event: DriverData) {
        cowDriverDataRepository.get().put(event)
        onDriverStateChanged(event.state)
    }

    fun onDriverStateChanged(state: DriverState) {
        // Checked before accept, because after accept the value is already the new state.
        if (driverSubject.value == DriverState.UNDEFINED) {
            cowAnalytics.onFirstDriverSync()
        }
        driverSubject.accept(state)
    }
}
