package core.location.cities

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import app.location2.LocationListSource
import javax.inject.Provider as a_2
import locationstorage.CurrentLocationStorage as CurrentCityRepository
import ui.contracts.MapStateSource

class CurrentCityServiceProvider(
        private val currentCityRepository: a_2<CurrentCityRepository>,
        private val availableCities: a_2<LocationListSource>,
        private val mapViewPort: a_2<MapStateSource>,
        private val citySelector: a_2<CurrentCitySelector>,
        private val computationScheduler: a_2<v_2>
) : e_2<CurrentCityService> {

    /**
     * Each call resolves all five dependencies again and builds a new CurrentCityService, so any
     * sharing must come from the caller.
     */
    override fun get(): CurrentCityService = createCurrentCityService(currentCityRepository.get(), availableCities.get(), mapViewPort.get(), citySelector.get(), computationScheduler.get())

    companion object {
        @JvmStatic
        fun create(
                currentCityRepository: a_2<CurrentCityRepository>,
                availableCities: a_2<LocationListSource>,
                mapViewPort: a_2<MapStateSource>,
                citySelector: a_2<CurrentCitySelector>,
                computationScheduler: a_2<v_2>
        ): CurrentCityServiceProvider {
            // Wraps the given providers unchanged; nothing is resolved until get is called.
            return CurrentCityServiceProvider(currentCityRepository, availableCities, mapViewPort, citySelector, computationScheduler)
        }

        fun createCurrentCityService(
                currentCityRepository: CurrentCityRepository,
                availableCities: LocationListSource,
                mapViewPort: MapStateSource,
                citySelector: CurrentCitySelector,
                computationScheduler: v_2
        ): CurrentCityService {
            // Kept separate from get so a service can be built from already-resolved dependencies.
            return CurrentCityService(currentCityRepository, availableCities, mapViewPort, citySelector, computationScheduler)
        }
    }
}
