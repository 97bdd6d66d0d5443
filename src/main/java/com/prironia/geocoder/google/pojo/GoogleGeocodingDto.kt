/*
 * Holds one geocoding result parsed by Moshi, with @Json mapping the snake_case keys and @Keep
 * protecting it from code shrinking. Each helper returns the long name of the first address
 * component tagged with its type, or null when none is.
 */
package com.prironia.geocoder.google.pojo

import androidx.annotation.Keep

import com.prironia.common.google.Geometry
import com.prironia.common.google.GoogleAddressComponentDto
import com.squareup.moshi.Json

@Keep
data class GoogleGeocodingDto(
  @Json(name = "formatted_address") val formattedAddress: String,
  val geometry: Geometry,
  @Json(name = "address_components") val addressComponents: List<GoogleAddressComponentDto>
) {
  fun city() = addressComponents.firstOrNull { it.types.contains("locality") }?.longName

  fun streetName() = addressComponents.firstOrNull { it.types.contains("route") }?.longName

  fun streetNumber() =
    addressComponents.firstOrNull { it.types.contains("street_number") }?.longName
}
