/*
 * Builds TermsSyncService for dependency injection: get resolves the four providers at call time
 * and passes them to createService, which calls the constructor, while createFactory only wraps
 * the providers. Nothing is cached, so each get returns a new service.
 */
package terms.domain

import app.location.source.ObservableSeatIds
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class TermsSyncServiceFactory(
    private val termsInteractor: Provider<Terms>,
    private val torbeRoInteractor: Provider<ObservableSeatIds>,
    private val timerScheduler: Provider<Scheduler>,
    private val startupScheduler: Provider<Scheduler>
) : Factory<TermsSyncService> {

    /**
     * Both schedulers share one type, so argument order alone decides which one drives the daily
     * timer and which one subscribes the sync. Swapping them still compiles.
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
            termsInteractor: Provider<Terms>,
            torbeRoInteractor: Provider<ObservableSeatIds>,
            timerScheduler: Provider<Scheduler>,
            startupScheduler: Provider<Scheduler>
        ) = TermsSyncServiceFactory(
            termsInteractor,
            torbeRoInteractor,
            timerScheduler,
            startupScheduler
        )

        fun createService(
            termsInteractor: Terms,
            torbeRoInteractor: ObservableSeatIds,
            timerScheduler: Scheduler,
            startupScheduler: Scheduler
        ) = TermsSyncService(
            termsInteractor,
            torbeRoInteractor,
            timerScheduler,
            startupScheduler
        )
    }
}
