/*
 * Holds a country's ISO code and display name; equality and hashing both use only the ISO code.
 */
package validation.internal.data

import androidx.annotation.Keep

@Keep
internal data class Country(val isoCode: String, val name: String) {

    // Countries are identified by their ISO code only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Country

        return isoCode == other.isoCode
    }

    override fun hashCode(): Int {
        // Hashing only the ISO code keeps hashCode consistent with equals, so same-code countries
        // with different names collide in sets and maps.
        return isoCode.hashCode()
    }
}
