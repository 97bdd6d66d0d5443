/*
 * Moshi maps the snake_case JSON fields to longName and shortName. Each entry in types can be
 * compared against these constants.
 */
package com.prironia.common.google

import com.squareup.moshi.Json

data class GoogleAddressComponentDto(
        @Json(name = "long_name") val longName: String,
        @Json(name = "short_name") val shortName: String,
        val types: List<String>
) {

    companion object {

        const val TYPE_ROUTE = "route"
        const val TYPE_LOCALITY = "locality"
        const val TYPE_STREET_NUMBER = "street_number"
    }
}
