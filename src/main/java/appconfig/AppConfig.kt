/*
 * Pairs the known build series with the list of locations.
 */
package appconfig

import androidx.annotation.Keep
import model.Location

@Keep
data class AppConfig(
        val allBuildSeries: AllBuildSeries,
        val locations: List<Location>
)
