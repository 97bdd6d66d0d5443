/*
 * Saves a Usercentrics location as a JSON LocationDataResponse string in LocationCache and reads
 * locations back from two cache entries. getLocation reads the injected entry. getFallbackLocation
 * reads the cached entry, which saveLocation writes, so a saved location comes back through the
 * fallback path. Both reads share parseResponse and return null only when the cache holds no
 * string.
 */
package location2

import cache.LocationCache
import com.usercentrics.sdk.v2.location.data.LocationData
import com.usercentrics.sdk.v2.location.data.LocationDataResponse
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import kotlinx.serialization.encodeToString

class DefaultLocationStorage(
  private val locationCache: LocationCache,
  private val jsonParser: com.usercentrics.sdk.core.json.JsonParser,
) : LocationStorage {
  override fun saveLocation(location: UsercentricsLocation) {
    // Wrapped in the same response shape that parseResponse decodes, so the stored string
    // round-trips.
    val response = LocationDataResponse(LocationData(location))
    locationCache.setCachedLocation(com.usercentrics.sdk.core.json.defaultJsonParser.encodeToString(response))
  }

  override fun getLocation(): LocationData? {
    val locationData = locationCache.getInjectedLocation() ?: return null
    return parseResponse(responseBody = locationData)
  }

  override fun getFallbackLocation(): LocationData? {
    val locationData = locationCache.getCachedLocation() ?: return null
    return parseResponse(responseBody = locationData)
  }

  /**
   * Decoding errors are not caught here, so a stored string that fails to parse throws instead of
   * yielding null.
   */
  private fun parseResponse(responseBody: String): LocationData {
    return com.usercentrics.sdk.core.json.defaultJsonParser.decodeFromString(
      LocationDataResponse.Companion.serializer(),
      responseBody
    ).data
  }
}
