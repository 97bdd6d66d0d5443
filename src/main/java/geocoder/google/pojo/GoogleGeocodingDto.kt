/*
 * A single Moshi-mapped geocoding result, with snake_case JSON names bound to Kotlin properties.
 * Each helper scans the address components in order and returns the long name of the first whose
 * types include locality, route or street_number, or null when none does.
 */
package geocoder.google.pojo

import androidx.annotation.Keep
import com.squareup.moshi.Json
import common.google.Geometry
import common.google.GoogleAddressComponentDto

@Keep
internal data class GoogleGeocodingDto(
    @Json(name = "formatted_address") val formattedAddress: String,
    val geometry: Geometry,
    @Json(name = "address_components") val addressComponents: List<GoogleAddressComponentDto>
) {
    fun city(): String? {
        return addressComponents.firstOrNull { "locality" in it.types }?.longName
    }

    fun streetName(): String? {
        return addressComponents.firstOrNull { "route" in it.types }?.longName
    }

    fun streetNumber(): String? {
        return addressComponents.firstOrNull { "street_number" in it.types }?.longName
    }
}
