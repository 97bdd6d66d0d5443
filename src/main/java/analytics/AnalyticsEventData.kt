package analytics

import com.google.android.gms.maps.model.LatLng

/**
 * Location keys are added only when a value is present; the device uuid is always written and
 * overwrites an earlier value.
 */
fun addEventData(
    eventData: MutableMap<String, Any>,
    uuid: String,
    userLocation: LatLng?,
    gpsAccuracy: Float?,
) {
    userLocation?.let {
        eventData["user.location.lat"] = it.latitude
        eventData["user.location.lon"] = it.longitude
    }
    gpsAccuracy?.let {
        eventData["user.location.acc"] = it
    }
    eventData["device.uuid"] = uuid
}
