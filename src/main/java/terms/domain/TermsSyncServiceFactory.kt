package terms.domain

import app.location.source.ObservableSeatIds
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class TermsSyncServiceFactory(
    private val termsInteractor: a_2<Terms>,
    private val torbeRoInteractor: a_2<ObservableSeatIds>,
    private val timerScheduler: a_2<v_2>,
    private val startupScheduler: a_2<v_2>
) : e_2<TermsSyncService> {

    /**
     * Every call builds a new TermsSyncService from the current get() results. No instance is kept
     * between calls.
     */
    override fun get() = createService(
        termsInteractor.get(),
        torbeRoInteractor.get(),
        timerScheduler.get(),
        startupScheduler.get()
    )

    companion object Companion {

        @JvmStatic
        fun createFactory(
            termsInteractor: a_2<Terms>,
            torbeRoInteractor: a_2<ObservableSeatIds>,
            timerScheduler: a_2<v_2>,
            startupScheduler: a_2<v_2>
        ) = TermsSyncServiceFactory(
            termsInteractor,
            torbeRoInteractor,
            timerScheduler,
            startupScheduler
        )

        // Builds the service from ready instances. get() and any direct caller share this one
        // construction path.
        fun createService(
            termsInteractor: Terms,
            torbeRoInteractor: ObservableSeatIds,
            timerScheduler: v_2,
            startupScheduler: v_2
        ) = TermsSyncService(
            termsInteractor,
            torbeRoInteractor,
            timerScheduler,
            startupScheduler
        )
    }
}
