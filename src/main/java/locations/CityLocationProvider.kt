package locations

import appconfig.AppConfig
import appconfig.AppConfigProvider
import fa.o_2
import ga.l_2
import model.Location
import p8.b_2
import userLocation.HardCodedCities

@b_2
class CityLocationProvider(appConfigProvider: AppConfigProvider) {

    /**
     * The filtered list is derived from the config stream, so it follows every config update
     * rather than being a snapshot taken at construction.
     */
    val locations = appConfigProvider
        .config
        .H0(CityLocationFilter)

    // Keeps only the locations whose id belongs to one of the hard-coded cities.
    private object CityLocationFilter : l_2<AppConfig, List<Location>> {
        // An empty config list, or no matching ids, yields an empty list rather than an error.
        override fun apply(appConfig: AppConfig): List<Location> {
            return appConfig
                .locations
                .filter { location ->
                    location.id in HardCodedCities.cityIds
                }
        }
    }
}
