package appconfig

import androidx.annotation.Keep
import model.Location

/**
 * The app's configuration as the server gives it: the build series and the locations (cities),
 * each location's allowed series resolved against [allBuildSeries]; either list may be empty.
 */
@Keep
data class AppConfig(
    val allBuildSeries: AllBuildSeries,
    val locations: List<Location>
)
