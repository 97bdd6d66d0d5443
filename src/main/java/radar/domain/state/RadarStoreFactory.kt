/*
 * Builds RadarStore instances for dependency injection. The class holds one Provider per
 * dependency, and get() reads each provider and passes the five results, in the same order, to
 * createStore, which calls the RadarStore constructor. The companion's create wraps providers into
 * a factory, and createStore builds a store directly from objects the caller already holds.
 */
package radar.domain.state

import dagger.internal.Factory
import app.radar.handlers.LastRadarRadiusHandler
import app.radar.handlers.LocalRadarActionHandler
import app.radar.handlers.RadarAnalyticsTracker
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider

/**
 * Providers are read only inside get(), so each dependency is resolved when a store is requested,
 * not when the factory is built.
 */
class RadarStoreFactory(
        private val radarDispatcher: Provider<RadarEpic>,
        private val localRadarRepositoryMiddleware: Provider<LocalRadarActionHandler>,
        private val analyticsMiddleware: Provider<RadarAnalyticsTracker>,
        private val sharedPreferenceMiddleware: Provider<LastRadarRadiusHandler>,
        private val computationScheduler: Provider<Scheduler>
) : Factory<RadarStore> {

    /**
     * Each call reads all five providers again and constructs a new RadarStore; whether
     * dependencies are shared across stores depends only on what the providers return.
     */
    override fun get(): RadarStore = createStore(
            radarDispatcher.get(),
            localRadarRepositoryMiddleware.get(),
            analyticsMiddleware.get(),
            sharedPreferenceMiddleware.get(),
            computationScheduler.get()
    )

    companion object {

        // JvmStatic makes create callable from Java as a static method on the class itself.
        @JvmStatic
        fun create(
                radarDispatcher: Provider<RadarEpic>,
                localRadarRepositoryMiddleware: Provider<LocalRadarActionHandler>,
                analyticsMiddleware: Provider<RadarAnalyticsTracker>,
                sharedPreferenceMiddleware: Provider<LastRadarRadiusHandler>,
                computationScheduler: Provider<Scheduler>
        ): RadarStoreFactory = RadarStoreFactory(
                radarDispatcher,
                localRadarRepositoryMiddleware,
                analyticsMiddleware,
                sharedPreferenceMiddleware,
                computationScheduler
        )

        // Takes resolved objects rather than providers, so a store can be built without going
        // through get().
        fun createStore(
                radarDispatcher: RadarEpic,
                localRadarRepositoryMiddleware: LocalRadarActionHandler,
                analyticsMiddleware: RadarAnalyticsTracker,
                sharedPreferenceMiddleware: LastRadarRadiusHandler,
                computationScheduler: Scheduler
        ): RadarStore = RadarStore(
                radarDispatcher,
                localRadarRepositoryMiddleware,
                analyticsMiddleware,
                sharedPreferenceMiddleware,
                computationScheduler
        )

    }
}
