/*
 * Zone categories, with a lookup that turns null, empty or unmatched names into UNKNOWN, ignoring
 * case.
 */
package zone

import androidx.annotation.Keep

@Keep
enum class Type {
    INCLUDED, EXCLUDED, PARKING, UNKNOWN;

    companion object {
        fun fromName(string: String?): Type = when {
            string.isNullOrEmpty() -> UNKNOWN
            else -> entries
                .firstOrNull { it.name.equals(string, ignoreCase = true) }
                ?: UNKNOWN
        }
    }
}
