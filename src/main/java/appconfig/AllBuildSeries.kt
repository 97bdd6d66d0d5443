/*
 * Looks up a build series in a list by id, ignoring case, and optionally by hardware version too.
 * Both lookups return the first match or null.
 */
package appconfig

import androidx.annotation.Keep
import vehicle.BuildSeries
import vehicle.HardwareVersion

@Keep
data class AllBuildSeries(
        val list: List<BuildSeries>
) {
    /**
     * Null or empty input gives null without scanning the list. With duplicate ids, the earliest
     * entry wins.
     */
    fun findOneFromStringOrNull(string: String?): BuildSeries? =
            string?.takeIf { it.isNotEmpty() }?.let { nonNullString ->
                list.firstOrNull { it.buildSeriesId.equals(nonNullString, ignoreCase = true) }
            }

    fun findOneFromBuildSeriesIdAndHardwareVersion(buildSeriesId: String, hardwareVersion: HardwareVersion): BuildSeries? =
            list.firstOrNull { it.buildSeriesId.equals(buildSeriesId, ignoreCase = true) && it.hardwareVersion == hardwareVersion }
}
