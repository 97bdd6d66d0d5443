/*
 * Models a country as an ISO code plus a display name, with equality and hashing based on the code
 * alone.
 */
package com.prironia.validation.data

import androidx.annotation.Keep

@Keep
data class Country(
        val isoCode: String,
        val name: String
) {
    // Countries are compared by their ISO code only
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null || other::class.java != Country::class.java -> false
            else -> isoCode == (other as Country).isoCode
        }
    }

    /**
     * Uses only isoCode to match equals, so Country("DE", "Germany") and Country("DE",
     * "Deutschland") hash alike.
     */
    override fun hashCode(): Int = isoCode.hashCode()
}
