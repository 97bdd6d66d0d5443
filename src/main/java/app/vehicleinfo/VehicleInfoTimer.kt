/*
 * Publishes how long the current rental has run, ticking once per second. A connectivity stream
 * picks where the start time comes from: live vehicle info from CowClient while the connection is
 * reliable, or the stored offline rented vehicle otherwise. Each distinct start time starts a
 * fresh one-second interval, and its ticks are turned into a MultiUnitDuration measured against
 * the injected clock.
 */
package app.vehicleinfo

import app.info.display.ClockProvider
import app.info.display.MultiUnitDuration
import communication.model.VehicleInfoUpdatedEvent
import cow.cow_client.CowClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS
import offline.unlock.OfflineRentedVehicleStorage
import dagger.Reusable
import rental.data.RentedVehicle
import rx.extensions.filterNotEmpty as filterPresent
import trip.ConnectionState
import trip.RentalConnectivityMonitor

@Reusable
class VehicleInfoTimer (
    private val rentalConnectivityModeProvider: RentalConnectivityMonitor,
    private val clockProvider: ClockProvider,
    private val offlineRentedVehicleRepository: OfflineRentedVehicleStorage,
    private val cowClient: CowClient,
    private val timerScheduler: Scheduler
)
{
    /**
     * defer postpones reading the monitor and the client until elapsedDuration is subscribed, and
     * repeats the lookup for each new subscriber.
     */
    private val connectivityMode = Observable.defer { rentalConnectivityModeSource() }
    private val vehicleInfoUpdates = Observable.defer { cowVehicleInfoSource() }

    // Takes the start time from the vehicle info while connected, otherwise from the stored rented vehicle
    val elapsedDuration: Observable<MultiUnitDuration> = connectivityMode.switchMap {
        // switchMap drops the previous timer whenever the connectivity flag emits, so only one
        // start-time source drives the output at a time.
        if (it) {
            elapsedSinceStart(vehicleInfoUpdates.map(START_TIMESTAMP_MAPPER))
        } else {
            val rentedObservable = offlineRentedVehicleRepository.observableGet().filterPresent()
            elapsedSinceStart(rentedObservable.map(RENTED_START_TIMESTAMP_MAPPER))
        }
    }

    private fun rentalConnectivityModeSource(): ObservableSource<Boolean> {
        return rentalConnectivityModeProvider.connectionStates.map(IDLE_STATUS_MAPPER)
    }

    private fun cowVehicleInfoSource() =
        cowClient.vehicleInfoContinuousOptional.filterPresent()

    private fun elapsedSinceStart(startTimestamps: Observable<Long>): Observable<MultiUnitDuration> {
        // The inner distinctUntilChanged stops a repeated identical start time from restarting the
        // interval, and the outer one drops consecutive durations that compare equal.
        return startTimestamps.distinctUntilChanged().switchMap { startTimestamp ->
            Observable.interval(0, 1, SECONDS, timerScheduler).map(ElapsedTimeMapper(this, startTimestamp))
        }.distinctUntilChanged()
    }

    private class ElapsedTimeMapper(private val vehicleInfoTimer: VehicleInfoTimer, private val startTimestamp: Long) :
        Function<Long, MultiUnitDuration> {
        /**
         * The tick count is ignored and the elapsed time comes from the clock; for example, a
         * start of 1000 and a clock reading of 91000 give 90000 milliseconds.
         */
        override fun apply(tick: Long): MultiUnitDuration = elapsedSince(tick)

        private fun elapsedSince(tick: Long): MultiUnitDuration {
            val timeElapsed = vehicleInfoTimer.clockProvider.millis() - startTimestamp
            return MultiUnitDuration(
                timeElapsed,
                MILLISECONDS,
                listOf(DAYS, HOURS, MINUTES),
                MINUTES
            )
        }
    }

    companion object {
        /**
         * Only ReliableState counts as connected, and every other ConnectionState selects the
         * offline source.
         */
        private val IDLE_STATUS_MAPPER = Function<ConnectionState, Boolean> { it == ConnectionState.ReliableState }
        private val START_TIMESTAMP_MAPPER = Function<VehicleInfoUpdatedEvent, Long> {
            it.startTimestamp
        }
        private val RENTED_START_TIMESTAMP_MAPPER = Function<RentedVehicle, Long> {
            it.startTimestamp
        }
    }
}
