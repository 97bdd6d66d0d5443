package location.cities.di

import core.location.cities.CurrentCitySelector
import core.location.cities.CurrentCityService
import app.location2.CurrentLocationSource
import app.location2.LocationFinder
import javax.inject.Singleton as Provides

/**
 * Exposes the concrete city classes under their location interfaces, so consumers depend only on
 * the interfaces.
 */
class CurrentCityModule {

    @Provides
    fun provideCurrentCityProvider(
        currentCityProvider: CurrentCityService
    ): CurrentLocationSource {
        return currentCityProvider
    }

    @Provides
    fun provideCurrentCitySelector(
        currentCitySelector: CurrentCitySelector
    ): LocationFinder {
        return currentCitySelector
    }
}
