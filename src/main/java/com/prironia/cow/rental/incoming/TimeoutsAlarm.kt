/*
 * Emits a timeout signal a fixed delay after start() unless stop() interrupts it first. start()
 * and stop() push into two relays that timeouts() combines.
 */
package com.prironia.cow.rental.incoming

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

class TimeoutsAlarm(
    private val timeoutMillis: Long,
    private val scheduler: Scheduler,
) {

    private val interruption = PublishRelay.create<Unit>()
    private val tick = PublishRelay.create<Unit>()

    /**
     * PublishRelay keeps no values, so start() calls made before timeouts() is subscribed produce
     * no timeout.
     */
    fun start() {
        tick.accept(Unit)
    }

    fun stop() {
        interruption.accept(Unit)
    }

    // Every start() replaces the pending timeout with a new one.
    fun timeouts(): Observable<Unit> = tick
        .switchMap {
            Observable.H1(timeoutMillis, TimeUnit.MILLISECONDS, scheduler)
                .v1(interruption)
        }
        .map { Unit }
}
