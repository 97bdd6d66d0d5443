package appconfig

import androidx.annotation.Keep
import vehicle.BuildSeries
import vehicle.HardwareVersion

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

    /**
     * The series with this id (ignoring case) that is built for this hardware version, or null.
     */
    fun findOneFromBuildSeriesIdAndHardwareVersion(buildSeriesId: String, hardwareVersion: HardwareVersion): BuildSeries? =
        list.firstOrNull { it.buildSeriesId.equals(buildSeriesId, ignoreCase = true) && it.hardwareVersion == hardwareVersion }
}
