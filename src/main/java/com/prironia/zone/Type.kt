/*
 * Lists the kinds a zone can be and turns a free-text name into one, ignoring case.
 */
package com.prironia.zone

import androidx.annotation.Keep

@Keep
enum class Type {
    INCLUDED,
    EXCLUDED,
    PARKING,
    UNKNOWN;

    companion object {
        /**
         * Kept once because values() builds a new array on every call.
         */
        val values: Array<Type> = values()

        fun fromName(name: String?): Type {
            if (name.isNullOrEmpty()) {
                return UNKNOWN
            }
            // Matching ignores case, so "excluded" gives EXCLUDED; a null, empty or unmatched name
            // gives UNKNOWN rather than throwing.
            return values.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
