package radar.domain.state.actioncreators

import app.config.FilterSource
import dagger.internal.Factory as e_2
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider as a_2
import radar.domain.onetimeevents.OneTimeRadarEventsInteractor
import app.radar.api.RadarRepository

/**
 * Holds providers, so the repository, events interactor, filter source and scheduler are resolved
 * only in get().
 */
class UpdateRadarActionCreatorFactory(
        private val radarApiClient: a_2<RadarRepository>,
        private val oneTimeRadarEventsInteractor: a_2<OneTimeRadarEventsInteractor>,
        private val availableFiltersProvider: a_2<FilterSource>,
        private val computation: a_2<Scheduler>) : e_2<UpdateRadarActionCreator> {

    /**
     * Returns a new creator each time, with freshly resolved dependencies.
     */
    override fun get(): UpdateRadarActionCreator {
        return newInstance(radarApiClient.get(),
                oneTimeRadarEventsInteractor.get(), availableFiltersProvider.get(),
                computation.get())
    }

    companion object {
        @JvmStatic
        fun create(radarApiClient: a_2<RadarRepository>,
                   oneTimeRadarEventsInteractor: a_2<OneTimeRadarEventsInteractor>,
                   availableFiltersProvider: a_2<FilterSource>,
                   computation: a_2<Scheduler>): UpdateRadarActionCreatorFactory {
            return UpdateRadarActionCreatorFactory(radarApiClient, oneTimeRadarEventsInteractor,
                    availableFiltersProvider, computation)
        }

        /**
         * The argument order here must match the UpdateRadarActionCreator constructor.
         */
        fun newInstance(
                radarApiClient: RadarRepository,
                oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
                availableFiltersProvider: FilterSource, computation: Scheduler): UpdateRadarActionCreator {
            return UpdateRadarActionCreator(radarApiClient, oneTimeRadarEventsInteractor,
                    availableFiltersProvider, computation)
        }
    }
}
