/*
 * Publishes the app config's locations narrowed to the hard-coded city ids, recomputed on every
 * config emission by a stateless mapping function.
 */
package locations

import appconfig.AppConfig
import appconfig.AppConfigProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import model.Location
import javax.inject.Singleton
import userLocation.HardCodedCities

@Singleton
class CityLocationProvider(appConfigProvider: AppConfigProvider) {

    val locations = appConfigProvider
        .config
        .map(CityLocationFilter)

    // Keeps only the locations whose id belongs to one of the hard-coded cities.
    private object CityLocationFilter : Function<AppConfig, List<Location>> {
        override fun apply(appConfig: AppConfig): List<Location> {
            // Config order is kept, and a config with no matching ids yields an empty list rather
            // than no emission.
            return appConfig
                .locations
                .filter { location ->
                    location.id in HardCodedCities.cityIds
                }
        }
    }
}
