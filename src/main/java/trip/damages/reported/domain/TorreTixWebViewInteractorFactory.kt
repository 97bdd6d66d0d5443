/*
 * Dagger-style factory for TorreTixWebViewInteractor. create stores five Providers, and get()
 * resolves them on each call. It hands the results to newInteractor, which calls the constructor
 * directly, so every get() returns a new interactor.
 */
package trip.damages.reported.domain

import app.damage.reporting.TorreTixStorage
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import dagger.internal.Factory
import javax.inject.Provider
import userLocation.UserLocationStreams

/**
 * timeoutScheduler and ioScheduler are both Provider<Scheduler>, so callers of create must pass
 * them in this order; a swapped pair still type-checks.
 */
internal class TorreTixWebViewInteractorFactory(
    private val torreTixStateRepository: Provider<TorreTixStorage>,
    private val analytics: Provider<AnalyticsTracker>,
    private val userLocationProvider: Provider<UserLocationStreams>,
    private val timeoutScheduler: Provider<Scheduler>,
    private val ioScheduler: Provider<Scheduler>,
) : Factory<TorreTixWebViewInteractor> {
    /**
     * Each Provider is resolved in the same order as the constructor parameters.
     */
    override fun get() =
        newInteractor(
            torreTixStateRepository.get(),
            analytics.get(),
            userLocationProvider.get(),
            timeoutScheduler.get(),
            ioScheduler.get(),
        )

    companion object {
        // JvmStatic exposes create as a static method to Java callers.
        @JvmStatic
        fun create(
            torreTixStateRepository: Provider<TorreTixStorage>,
            analytics: Provider<AnalyticsTracker>,
            userLocationProvider: Provider<UserLocationStreams>,
            timeoutScheduler: Provider<Scheduler>,
            ioScheduler: Provider<Scheduler>,
        ) = TorreTixWebViewInteractorFactory(
            torreTixStateRepository,
            analytics,
            userLocationProvider,
            timeoutScheduler,
            ioScheduler,
        )

        // Plain constructor pass-through; argument order must match
        // TorreTixWebViewInteractor's constructor, since the two scheduler parameters share a
        // type and a swap would still compile.
        fun newInteractor(
            torreTixStateRepository: TorreTixStorage,
            analytics: AnalyticsTracker,
            userLocationProvider: UserLocationStreams,
            timeoutScheduler: Scheduler,
            ioScheduler: Scheduler,
        ) = TorreTixWebViewInteractor(
            torreTixStateRepository,
            analytics,
            userLocationProvider,
            timeoutScheduler,
            ioScheduler,
        )
    }
}
