/*
 * Pairs a nullable message with a list of zones.
 */
package zone.special.data.model

import androidx.annotation.Keep
import zone.Zone

/**
 * Keeps shrinkers from removing or renaming this class.
 */
@Keep
data class SpecialZone(
    val message: String?,
    val zones: List<Zone>
)
