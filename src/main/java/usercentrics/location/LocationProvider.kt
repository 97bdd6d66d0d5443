/*
 * Contract for exposing a current location, refreshing it (true on success) and storing a given
 * one.
 */
package usercentrics.location

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

public interface LocationProvider {

    public val location: UsercentricsLocation

    public fun updateLocation(): Boolean

    public fun saveLocation(location: UsercentricsLocation)
}
