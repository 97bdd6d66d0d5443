package terms.domain

import app.location.source.ObservableSeatIds
import fa.o_2
import fa.v_2
import framework.Startable
import app.functional.l_2
import p8.b_2
import rx.extensions.andThenOnSignal
import rx.observers.subscribeStrict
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
        val accountsChanged = torbeRoInteractor.observeIds().n1(1).H0(TermsIgnoreConsumer)
        val timer = o_2.C0(1, TimeUnit.DAYS, timerScheduler).H0(TimerTickConsumer)
        // Both triggers are mapped to Unit so they share one element type. The values themselves
        // are never read.
        val updateTriggers = o_2.I0(accountsChanged, timer)

        termsInteractor.syncTerms()
            .andThenOnSignal(updateTriggers)
            .x1(startupScheduler)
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
