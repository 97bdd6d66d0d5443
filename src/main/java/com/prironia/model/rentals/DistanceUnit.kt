/*
 * Distance units, each linked to a string resource that holds its short label.
 */
package com.prironia.model.rentals

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.prironia.R

@Keep
public enum class DistanceUnit(
    @StringRes public val shortStringResource: Int
) {
    KILOMETER(R.string.global_units_short_kilometer),

    MILE(R.string.global_units_short_mile);

    public companion object {
        /**
         * Returns null instead of throwing when no constant matches, for example for "kilometer"
         * or an empty string.
         */
        public fun safeValueOf(name: String): DistanceUnit? {
            return values().find { it.name == name }
        }
    }
}
