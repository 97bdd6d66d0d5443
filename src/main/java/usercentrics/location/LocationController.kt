/*
 * Holds a current location in memory and in LocationStorage. updateLocation tries the stored
 * location first and may then try a fallback one. Only a valid result is passed to saveLocation,
 * which updates both the field and storage.
 */
package usercentrics.location

import com.usercentrics.sdk.core.application.NetworkStrategy
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import location2.LocationStorage

public class LocationController(
    private val repository: LocationStorage,
    private val networkStrategy: NetworkStrategy
) : LocationProvider {
    override var location: UsercentricsLocation = UsercentricsLocation()

    /**
     * Null counts as invalid. A non-null location uses its own c() result.
     */
    private fun UsercentricsLocation?.isInvalid(): Boolean {
        return if (this == null) {
            true
        } else {
            this.c()
        }
    }

    override fun updateLocation(): Boolean {
        var location = repository.getLocation()?.a()

        // The fallback is read only when the stored value is invalid and networkStrategy.a()
        // returns true.
        if (location.isInvalid() && networkStrategy.a()) {
            location = repository.getFallbackLocation()?.a()
        }

        return if (location.isInvalid()) {
            false
        } else {
            // isInvalid returns true for null, so location is non-null on this branch.
            saveLocation(location!!)
            true
        }
    }

    override fun saveLocation(location: UsercentricsLocation) {
        this.location = location
        repository.saveLocation(location)
    }
}
