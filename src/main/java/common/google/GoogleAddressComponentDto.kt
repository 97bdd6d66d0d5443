/*
 * Moshi fills longName and shortName from the JSON keys long_name and short_name; the constants
 * below are values to look for in types.
 */
package common.google

import com.squareup.moshi.Json

data class GoogleAddressComponentDto(
        @Json(name = "long_name") val longName: String,
        @Json(name = "short_name") val shortName: String,
        val types: List<String>) {

    companion object {
        const val TYPE_LOCALITY = "locality"
        const val TYPE_ROUTE = "route"
        const val TYPE_STREET_NUMBER = "street_number"
    }
}
