package appconfig

import androidx.annotation.Keep
import vehicle.BuildSeries

/**
 * Every build series the app configuration knows.
 */
@Keep
data class AllBuildSeries(
    val list: List<BuildSeries>
) {
    /**
     * Null or empty input gives null; otherwise the first series whose id matches, ignoring case.
     */
    fun findOneFromStringOrNull(string: String?): BuildSeries? =
        string?.takeIf { it.isNotEmpty() }?.let { id ->
            list.firstOrNull { it.buildSeriesId.equals(id, ignoreCase = true) }
        }
}
