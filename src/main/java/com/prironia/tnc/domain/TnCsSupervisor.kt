/*
 * Keeps the terms current by running termsInteractor.updateTerms at startup and passing a trigger
 * stream to repeatOn. The trigger merges later emissions of observeTorbeRo with a daily timer. The
 * two handler methods only convert each emission to Unit so the streams can be merged.
 */
package com.prironia.tnc.domain

import sysalio.velbetia.sdk.accounts.TorbeRoInteractor
import sysalio.velbetia.sdk.rx.repeatOn
import sysalio.velbetia.sdk.startup.Startable
import sysalio.velbetia.sdk.terms.TermsInteractor
import com.prironia.rx.observers.subscribeObservableStrictly
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

// Startable, wakes-up and tries to fetch new tncs
// It starts on 3 scenarios: app start, login, once a day via timer.
class TnCsSupervisor(
    private val termsInteractor: TermsInteractor,
    private val torbeRoInteractor: TorbeRoInteractor,
    private val timerScheduler: Scheduler,
    private val startupScheduler: Scheduler
) : Startable {

    companion object

    override fun start() {
        // The first emission is dropped because the startup run of updateTerms already covers the
        // state at subscription time.
        val loginObservable: Observable<Unit> = torbeRoInteractor.observeTorbeRo()
            .skip(1) // skip initial emission
            .map(::onTermsSetChanged)
        // Observable.interval waits one full period before its first tick, so the first timed
        // check comes a day after start.
        val checkUpdateObservable: Observable<Unit> =
            Observable.interval(1, TimeUnit.DAYS, timerScheduler)
                .map(::onTimerTick)
        val observable = Observable.merge(loginObservable, checkUpdateObservable)
        val combined: Observable<Unit> = termsInteractor.updateTerms()
            .repeatOn(observable)
            .subscribeOn(startupScheduler)
        // The empty lambda ignores every emitted value.
        combined.subscribeObservableStrictly { }
    }

    /**
     * Both handlers are empty; their only role is mapping each trigger to Unit for the merge.
     */
    private fun onTimerTick(tick: Long) {
    }

    private fun onTermsSetChanged(terms: Set<*>) {
    }
}
