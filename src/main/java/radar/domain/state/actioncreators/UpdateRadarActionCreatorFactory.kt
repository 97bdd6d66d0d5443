/*
 * Builds UpdateRadarActionCreator from a RadarRepository, a OneTimeRadarEventsInteractor, a
 * FilterSource and a Scheduler, holding each as a Provider. get resolves all four providers and
 * constructs a new creator on every call. create only stores the providers, while newInstance
 * takes resolved values and passes them straight to the constructor.
 */
package radar.domain.state.actioncreators

import app.config.FilterSource
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import radar.domain.onetimeevents.OneTimeRadarEventsInteractor
import app.radar.api.RadarRepository

class UpdateRadarActionCreatorFactory(
        private val radarApiClient: Provider<RadarRepository>,
        private val oneTimeRadarEventsInteractor: Provider<OneTimeRadarEventsInteractor>,
        private val availableFiltersProvider: Provider<FilterSource>,
        private val computation: Provider<Scheduler>) : Factory<UpdateRadarActionCreator> {

    /**
     * The resolved values are passed in the same order as the fields, which newInstance and the
     * constructor both expect.
     */
    override fun get(): UpdateRadarActionCreator {
        return newInstance(radarApiClient.get(),
                oneTimeRadarEventsInteractor.get(), availableFiltersProvider.get(),
                computation.get())
    }

    companion object {
        @JvmStatic
        fun create(radarApiClient: Provider<RadarRepository>,
                   oneTimeRadarEventsInteractor: Provider<OneTimeRadarEventsInteractor>,
                   availableFiltersProvider: Provider<FilterSource>,
                   computation: Provider<Scheduler>): UpdateRadarActionCreatorFactory {
            return UpdateRadarActionCreatorFactory(radarApiClient, oneTimeRadarEventsInteractor,
                    availableFiltersProvider, computation)
        }

        fun newInstance(
                radarApiClient: RadarRepository,
                oneTimeRadarEventsInteractor: OneTimeRadarEventsInteractor,
                availableFiltersProvider: FilterSource, computation: Scheduler): UpdateRadarActionCreator {
            // The four arguments are matched by position. Because their types all differ, a
            // reordering fails to compile instead of swapping dependencies.
            return UpdateRadarActionCreator(radarApiClient, oneTimeRadarEventsInteractor,
                    availableFiltersProvider, computation)
        }
    }
}
