/*
 * Lists the distance units, each tied to a short label string and an icon drawable; findByName
 * matches names ignoring case, so "mile" finds MILE, and returns null when nothing matches.
 */
package model.rentals

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import core.models.R

@Keep
enum class DistanceUnit(@StringRes val shortStringResource: Int, @DrawableRes val distanceImageResource: Int) {
    KILOMETER(R.string.distance_unit_kilometer_short, R.drawable.ic_distance_kilometer),
    MILE(R.string.distance_unit_mile_short, R.drawable.ic_distance_mile);

    companion object {

        fun findByName(name: String): DistanceUnit? =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
