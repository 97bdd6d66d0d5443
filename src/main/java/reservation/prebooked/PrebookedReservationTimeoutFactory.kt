/*
 * Dagger-style factory for PrebookedReservationTimeoutTracker. create stores four Providers
 * without resolving them. get resolves each one in constructor order and hands the results to
 * newInstance, which calls the tracker constructor directly. Callers that already hold resolved
 * dependencies can call newInstance and skip the Provider lookups.
 */
package reservation.prebooked

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class PrebookedReservationTimeoutFactory(
    private val freeFloatingPrebookedReservationDataProvider: Provider<FreeFloatingPrebookedReservationDataProvider>,
    private val stationPrebookedReservationDataProvider: Provider<StationPrebookedReservationDataProvider>,
    private val clockProvider: Provider<ClockProvider>,
    private val timerScheduler: Provider<Scheduler>
) : Factory<PrebookedReservationTimeoutTracker> {

    /**
     * Each call resolves all four Providers again and returns a new tracker, so two get calls
     * yield two trackers, each with its own state Observable.
     */
    override fun get(): PrebookedReservationTimeoutTracker {
        return newInstance(
            freeFloatingPrebookedReservationDataProvider.get(),
            stationPrebookedReservationDataProvider.get(),
            clockProvider.get(),
            timerScheduler.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            freeFloatingPrebookedReservationDataProvider: Provider<FreeFloatingPrebookedReservationDataProvider>,
            stationPrebookedReservationDataProvider: Provider<StationPrebookedReservationDataProvider>,
            clockProvider: Provider<ClockProvider>,
            timerScheduler: Provider<Scheduler>
        ): PrebookedReservationTimeoutFactory {
            return PrebookedReservationTimeoutFactory(
                freeFloatingPrebookedReservationDataProvider,
                stationPrebookedReservationDataProvider,
                clockProvider,
                timerScheduler
            )
        }

        /**
         * The argument order must match the tracker constructor: free-floating provider, station
         * provider, clock, and then the scheduler that drives the expiry timer.
         */
        fun newInstance(
            freeFloatingPrebookedReservationDataProvider: FreeFloatingPrebookedReservationDataProvider,
            stationPrebookedReservationDataProvider: StationPrebookedReservationDataProvider,
            clockProvider: ClockProvider,
            timerScheduler: Scheduler
        ): PrebookedReservationTimeoutTracker {
            return PrebookedReservationTimeoutTracker(
                freeFloatingPrebookedReservationDataProvider,
                stationPrebookedReservationDataProvider,
                clockProvider,
                timerScheduler
            )
        }
    }
}
