/*
 * Dagger factory that keeps a Provider for each CurrentCityService dependency and, on each get,
 * pulls one value from every provider and passes them in constructor order to a new service.
 * create only wraps the five providers, and createCurrentCityService builds the service from ready
 * values; get delegates to it.
 */
package core.location.cities

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import app.location2.LocationListSource
import javax.inject.Provider
import locationstorage.CurrentLocationStorage as CurrentCityRepository
import ui.contracts.MapStateSource

class CurrentCityServiceProvider(
        private val currentCityRepository: Provider<CurrentCityRepository>,
        private val availableCities: Provider<LocationListSource>,
        private val mapViewPort: Provider<MapStateSource>,
        private val citySelector: Provider<CurrentCitySelector>,
        private val computationScheduler: Provider<Scheduler>
) : Factory<CurrentCityService> {

    /**
     * Providers are resolved here at get time, not when the factory is built, so whether calls
     * share dependency instances depends on each provider's scope.
     */
    override fun get(): CurrentCityService = createCurrentCityService(currentCityRepository.get(), availableCities.get(), mapViewPort.get(), citySelector.get(), computationScheduler.get())

    companion object {
        @JvmStatic
        fun create(
                currentCityRepository: Provider<CurrentCityRepository>,
                availableCities: Provider<LocationListSource>,
                mapViewPort: Provider<MapStateSource>,
                citySelector: Provider<CurrentCitySelector>,
                computationScheduler: Provider<Scheduler>
        ): CurrentCityServiceProvider {
            return CurrentCityServiceProvider(currentCityRepository, availableCities, mapViewPort, citySelector, computationScheduler)
        }

        fun createCurrentCityService(
                currentCityRepository: CurrentCityRepository,
                availableCities: LocationListSource,
                mapViewPort: MapStateSource,
                citySelector: CurrentCitySelector,
                computationScheduler: Scheduler
        ): CurrentCityService {
            return CurrentCityService(currentCityRepository, availableCities, mapViewPort, citySelector, computationScheduler)
        }
    }
}
