package terms.domain

import app.location.source.ObservableSeatIds
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Scheduler as v_2
import framework.Startable
import io.reactivex.rxjava3.functions.Function as l_2
import javax.inject.Singleton as b_2
import rx.extensions.andThenOnSignal
import rx.observers.subscribeStrictly as subscribeStrict
import java.util.concurrent.TimeUnit

@b_2
class TermsSyncService(
    private val termsInteractor: Terms,
    private val torbeRoInteractor: ObservableSeatIds,
    private val timerScheduler: v_2,
    private val startupScheduler: v_2
) : Startable {

    override fun start() {
        // Terms are synced again when the driver accounts change after the first emission and once a day
        val accountsChanged = torbeRoInteractor.observeIds().skip(1).map(TermsIgnoreConsumer)
        val timer = o_2.interval(1, TimeUnit.DAYS, timerScheduler).map(TimerTickConsumer)
        // Both triggers are mapped to Unit so they share one element type. The values themselves
        // are never read.
        val updateTriggers = o_2.merge(accountsChanged, timer)

        termsInteractor.syncTerms()
            .andThenOnSignal(updateTriggers)
            .subscribeOn(startupScheduler)
            .subscribeStrict()
    }

    /**
     * The account ids are thrown away, because only the fact that a change happened matters.
     */
    private object TermsIgnoreConsumer : l_2<Set<Int>, Unit> {

        override fun apply(t: Set<Int>) = Unit
    }

    private object TimerTickConsumer : l_2<Long, Unit> {

        override fun apply(t: Long) = Unit
    }
}
