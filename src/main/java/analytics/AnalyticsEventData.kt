/*
 * Fills a mutable event map with the device UUID and, when known, the user's coordinates and
 * accuracy.
 */
package analytics

import com.google.android.gms.maps.model.LatLng

fun MutableMap<String, Any>.addEventData(
    uuid: String,
    location: LatLng?,
    accuracy: Float?,
) {
    location?.let {
        this["user.location.lat"] = it.latitude
        this["user.location.lon"] = it.longitude
    }
    accuracy?.let {
        this["user.location.acc"] = it
    }
    this["device.uuid"] = uuid
}
