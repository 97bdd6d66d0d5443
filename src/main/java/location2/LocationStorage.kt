/*
 * Contract for reading a primary and a fallback location and saving one.
 */
package location2

import com.usercentrics.sdk.v2.location.data.LocationData
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

interface LocationStorage {
  fun getLocation(): LocationData?
  fun getFallbackLocation(): LocationData?
  fun saveLocation(location: UsercentricsLocation)
}
