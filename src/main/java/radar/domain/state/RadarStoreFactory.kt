package radar.domain.state

import dagger.internal.Factory as e_2
import app.radar.handlers.LastRadarRadiusHandler
import app.radar.handlers.LocalRadarActionHandler
import app.radar.handlers.RadarAnalyticsTracker
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider as a_2

class RadarStoreFactory(
        private val radarDispatcher: a_2<RadarEpic>,
        private val localRadarRepositoryMiddleware: a_2<LocalRadarActionHandler>,
        private val analyticsMiddleware: a_2<RadarAnalyticsTracker>,
        private val sharedPreferenceMiddleware: a_2<LastRadarRadiusHandler>,
        private val computationScheduler: a_2<Scheduler>
) : e_2<RadarStore> {

    /**
     * Each call resolves every provider again and builds a new RadarStore, so callers that need
     * one shared store must keep the instance they get.
     */
    override fun get(): RadarStore = createStore(
            radarDispatcher.get(),
            localRadarRepositoryMiddleware.get(),
            analyticsMiddleware.get(),
            sharedPreferenceMiddleware.get(),
            computationScheduler.get()
    )

    companion object {

        // Static entry point so Java callers can build the factory without going through the
        // companion.
        @JvmStatic
        fun create(
                radarDispatcher: a_2<RadarEpic>,
                localRadarRepositoryMiddleware: a_2<LocalRadarActionHandler>,
                analyticsMiddleware: a_2<RadarAnalyticsTracker>,
                sharedPreferenceMiddleware: a_2<LastRadarRadiusHandler>,
                computationScheduler: a_2<Scheduler>
        ): RadarStoreFactory = RadarStoreFactory(
                radarDispatcher,
                localRadarRepositoryMiddleware,
                analyticsMiddleware,
                sharedPreferenceMiddleware,
                computationScheduler
        )

        // Builds a store straight from resolved dependencies; the argument order must stay in step
        // with the RadarStore constructor, since the last four handlers are passed positionally.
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
