/*
 * Runs the accepted-terms sync once at start and ties further syncs to two trigger sources merged
 * into one Unit stream: changes of the observed id set and a daily timer. The chain is subscribed
 * on startupScheduler and its subscription is not kept, so nothing here stops it.
 */
package terms.domain

import app.location.source.ObservableSeatIds
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import framework.Startable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import rx.extensions.andThenOnSignal
import rx.observers.subscribeStrictly as subscribeStrict
import java.util.concurrent.TimeUnit

@Singleton
class TermsSyncService(
    private val termsInteractor: Terms,
    private val torbeRoInteractor: ObservableSeatIds,
    private val timerScheduler: Scheduler,
    private val startupScheduler: Scheduler
) : Startable {

    override fun start() {
        // Terms are synced again when the driver accounts change after the first emission and once a day
        val accountsChanged = torbeRoInteractor.observeIds().skip(1).map(TermsIgnoreConsumer)
        // interval emits its first tick one day after subscription, not at once, and ticks on
        // timerScheduler.
        val timer = Observable.interval(1, TimeUnit.DAYS, timerScheduler).map(TimerTickConsumer)
        val updateTriggers = Observable.merge(accountsChanged, timer)

        termsInteractor.syncTerms()
            .andThenOnSignal(updateTriggers)
            .subscribeOn(startupScheduler)
            .subscribeStrict()
    }

    private object TermsIgnoreConsumer : Function<Set<Int>, Unit> {

        override fun apply(t: Set<Int>) = Unit
    }

    private object TimerTickConsumer : Function<Long, Unit> {

        override fun apply(t: Long) = Unit
    }
}
