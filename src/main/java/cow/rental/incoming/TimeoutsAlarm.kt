package cow.rental.incoming

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

import java.util.concurrent.TimeUnit

/**
 * Helper class for implementing a timeouts-alarm. Requires explicit start and stop, and can be queried for timeouts.
 * Pending timeouts can easily be cancelled by explicitly calling the stop-method.
 *
 * On timeout, the same timeout is emitted for each and every new subscription.
 */
internal class TimeoutsAlarm(
    private val timeoutMillis: Long,
    private val scheduler: Scheduler
) {

    /**
     * Each emission is the stop signal for any countdown started by tick.
     */
    private val interruption = PublishRelay.create<Unit>()
    /**
     * Each emission starts a new countdown of timeoutMillis on the given scheduler.
     */
    private val tick = PublishRelay.create<Unit>()

    /**
     * Starts the timer. Must be done explicitly.
     */
    fun start() {
        // PublishRelay does not replay, so only observers already subscribed to timeouts see this
        // start.
        tick.accept(Unit)
    }

    /**
     * Stops the timer. This must be called to ensure a timeout can't fire.
     */
    fun stop() {
        // Like start, this is not replayed to observers that subscribe later.
        interruption.accept(Unit)
    }

    /**
     * Notifies all interested listeners about the timeout. Each and every one gets the same timeout.
     */
    fun timeouts(): Observable<Unit> =
        tick
            .switchMap { Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS, scheduler).takeUntil(interruption) }
            .map { }
}
