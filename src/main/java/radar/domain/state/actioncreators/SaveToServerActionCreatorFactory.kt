/*
 * Builds SaveToServerActionCreator from six dependencies that it holds as Providers and resolves
 * only when get is called. create stores the providers in a new factory, and newInstance passes
 * already resolved values to the constructor. The fields, create and newInstance all list the
 * dependencies in the same order, and that order must match the constructor because every call
 * passes arguments by position.
 */
package radar.domain.state.actioncreators

import app.config.AnalyticsTracker
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import radar.domain.onetimeevents.OneTimeRadarEventsInteractor
import app.radar.api.RadarRepository
import app.jalterel.LocalJalteRel
import security.HashedDeviceIdentifierProvider

class SaveToServerActionCreatorFactory(
        private val localRadarRepository: Provider<LocalJalteRel>,
        private val radarApiClient: Provider<RadarRepository>,
        private val deviceIdentifierProvider: Provider<HashedDeviceIdentifierProvider>,
        private val oneTimeRadarEventsInteractor: Provider<OneTimeRadarEventsInteractor>,
        private val computation: Provider<Scheduler>,
        private val analytics: Provider<AnalyticsTracker>) : Factory<SaveToServerActionCreator> {

    /**
     * Every get resolves all six providers again and builds a new creator. Whether the
     * dependencies are shared between creators depends only on the providers given.
     */
    override fun get(): SaveToServerActionCreator {
        return newInstance(localRadarRepository.get(), radarApiClient.get(),
                deviceIdentifierProvider.get(), oneTimeRadarEventsInteractor.get(),
                computation.get(), analytics.get())
    }

    companion object {
        @JvmStatic
        fun create(localRadarRepository: Provider<LocalJalteRel>,
                   radarApiClient: Provider<RadarRepository>,
                   deviceIdentifierProvider: Provider<HashedDeviceIdentifierProvider>,
                   oneTimeRadarEventsInteractor: Provider<OneTimeRadarEventsInteractor>,
                   computation: Provider<Scheduler>,
                   analytics: Provider<AnalyticsTracker>): SaveToServerActionCreatorFactory {
            // Only stores the providers, so no dependency is resolved here; any failure to supply
            // one surfaces later, at the first get.
            return SaveToServerActionCreatorFactory(localRadarRepository, radarApiClient,
                    deviceIdentifierProvider, oneTimeRadarEventsInteractor, computation, analytics)
        }

        fun newInstance(
                localRadarRepository: LocalJalteRel,
                radarApiClient: RadarRepository,
                deviceIdentifierProvider: HashedDeviceIdentifierProvider,
                oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
                computation: Scheduler,
                analytics: AnalyticsTracker): SaveToServerActionCreator {
            // The six parameter types are all different, so reordering arguments here or in get
            // fails to compile rather than silently passing a value to the wrong parameter.
            return SaveToServerActionCreator(localRadarRepository, radarApiClient,
                    deviceIdentifierProvider, oneTimeRadarEventsInteractor, computation, analytics)
        }
    }
}
