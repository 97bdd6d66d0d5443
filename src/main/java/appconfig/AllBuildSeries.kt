package appconfig

import androidx.annotation.Keep
import vehicle.BuildSeries

/**
 * Every build series the app configuration knows.
 */
@Keep
data class AllBuildSeries(
    val list: List<BuildSeries>
)
