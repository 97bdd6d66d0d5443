/*
 * Binds the concrete city service and city selector to the location interfaces they implement,
 * handing back each argument unchanged under a singleton scope.
 */
package location.cities.di

import core.location.cities.CurrentCitySelector
import core.location.cities.CurrentCityService
import app.location2.CurrentLocationSource
import app.location2.LocationFinder
import javax.inject.Singleton

class CurrentCityModule {

    @Singleton
    fun provideCurrentCityProvider(
        currentCityProvider: CurrentCityService
    ): CurrentLocationSource {
        return currentCityProvider
    }

    @Singleton
    fun provideCurrentCitySelector(
        currentCitySelector: CurrentCitySelector
    ): LocationFinder {
        return currentCitySelector
    }
}
