/*
 * Moshi maps this class to JSON keys, some of which differ from the property names. Distance and
 * GPS accuracy may be null, and entryPoint defaults to null when omitted.
 */
package trip.damages.reported.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class WebViewVehicleInfo(
    @Json(name = "vin") val vin: String,
    @Json(name = "distanceFromVehicle") val distanceFromVehicleMeters: Int?,
    @Json(name = "gpsAccuracy") val gpsAccuracyMeters: Int?,
    @Json(name = "locationId") val locationId: String,
    @Json(name = "isStationBased") val isStationBased: Boolean,
    @Json(name = "entryPoint") val entryPoint: String? = null
)
