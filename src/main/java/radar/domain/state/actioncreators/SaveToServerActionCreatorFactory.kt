package radar.domain.state.actioncreators

import app.config.AnalyticsTracker
import dagger.internal.Factory as e_2
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider as a_2
import radar.domain.onetimeevents.OneTimeRadarEventsInteractor
import app.radar.api.RadarRepository
import app.jalterel.LocalJalteRel
import security.HashedDeviceIdentifierProvider

/**
 * Holds providers, not instances, so that each dependency is resolved only when get() runs.
 */
class SaveToServerActionCreatorFactory(
        private val localRadarRepository: a_2<LocalJalteRel>,
        private val radarApiClient: a_2<RadarRepository>,
        private val deviceIdentifierProvider: a_2<HashedDeviceIdentifierProvider>,
        private val oneTimeRadarEventsInteractor: a_2<OneTimeRadarEventsInteractor>,
        private val computation: a_2<Scheduler>,
        private val analytics: a_2<AnalyticsTracker>) : e_2<SaveToServerActionCreator> {

    /**
     * Every call resolves all six providers again and builds a new creator, so no instance is
     * shared between calls.
     */
    override fun get(): SaveToServerActionCreator {
        return newInstance(localRadarRepository.get(), radarApiClient.get(),
                deviceIdentifierProvider.get(), oneTimeRadarEventsInteractor.get(),
                computation.get(), analytics.get())
    }

    companion object {
        @JvmStatic
        fun create(localRadarRepository: a_2<LocalJalteRel>,
                   radarApiClient: a_2<RadarRepository>,
                   deviceIdentifierProvider: a_2<HashedDeviceIdentifierProvider>,
                   oneTimeRadarEventsInteractor: a_2<OneTimeRadarEventsInteractor>,
                   computation: a_2<Scheduler>,
                   analytics: a_2<AnalyticsTracker>): SaveToServerActionCreatorFactory {
            // Only stores the providers; nothing is resolved until get() is called.
            return SaveToServerActionCreatorFactory(localRadarRepository, radarApiClient,
                    deviceIdentifierProvider, oneTimeRadarEventsInteractor, computation, analytics)
        }

        /**
         * The arguments are passed in the same order as the constructor parameters, so they must
         * be kept aligned when a dependency is added or moved.
         */
        fun newInstance(
                localRadarRepository: LocalJalteRel,
                radarApiClient: RadarRepository,
                deviceIdentifierProvider: HashedDeviceIdentifierProvider,
                oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
                computation: Scheduler,
                analytics: AnalyticsTracker): SaveToServerActionCreator {
            return SaveToServerActionCreator(localRadarRepository, radarApiClient,
                    deviceIdentifierProvider, oneTimeRadarEventsInteractor, computation, analytics)
        }
    }
}
