/*
 * Tracks the driver's state in a BehaviorRelay seeded with UNDEFINED. onDriverStateChanged and
 * onDriverDataChanged feed it, and disconnected() resets it. driverState is a single deferred,
 * shared stream that logs every relay value and clears the reservation whenever the state counts
 * as in a rental, then suppresses repeats.
 */
package cow.lifecycle.application

import androidUtils.LogScope
import bf.Lazy
import com.jakewharton.rxrelay3.BehaviorRelay
import cow.driver.incoming.DriverData
import cow.driver.incoming.DriverState
import cow.driver.incoming.DriverState.UNDEFINED
import cow.driver.incoming.DriverStateUtil
import fu.ReservationRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rn.Logger
import rx.extensions.shareReplay
import rx.observers.subscribeStrict

@Singleton
class CowDriverStateRepository(
    private val cowAnalytics: CowAnalytics,
    private val reservationRepository: Lazy<ReservationRepository>,
    private val cowDriverDataRepository: Lazy<CowDriverDataRepository>
) {

    private val driverSubject: BehaviorRelay<DriverState> = BehaviorRelay.createDefault(UNDEFINED)
    /**
     * doOnNext sits before distinctUntilChanged, so the log and the reservation clear run even for
     * repeated states, such as a second identical rental state.
     */
    val driverState: Observable<DriverState> = Observable.defer {
        driverSubject
            .doOnNext { driverState ->
                if (DriverStateUtil.isInRental(driverState)) {
                    Logger.info(LogScope.RESERVATION, "Clearing the reservation, because the user is in a rental now.")
                    reservationRepository.get().clear().subscribeStrict()
                }
                Logger.log(LogScope.COW_INTERNAL, "Current driver state: $driverState")
            }
            .distinctUntilChanged()
    }
        .shareReplay()

    fun onDriverStateChanged(state: DriverState) {
        // Need to report the first value of driver state to the analytics

        if (driverSubject.value == UNDEFINED) {
            cowAnalytics.onFirstDriverSync()
        }
        driverSubject.accept(state)
    }

    fun disconnected() {
        driverSubject.accept(UNDEFINED)
    }

    /**
     * Data is persisted before the state is pushed, so observers reacting to the new state can
     * read the stored DriverData.
     */
    fun onDriverDataChanged(event: DriverData) {
        cowDriverDataRepository.get().put(event)
        // Exactly same logic as for the driverState:
        onDriverStateChanged(event.state)
    }
}
