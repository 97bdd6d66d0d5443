/*
 * Describes a request to show one vehicle: its VIN, an optional position, a location id, where the
 * request came from, and a build series id. It is Parcelable so it can travel in an Intent extra.
 * The companion builds it from a listed vehicle, a push message or a reservation, or reads it back
 * from an Intent. A SHOW_VEHICLE action reads the parcelled extra, and ACTION_VIEW parses a URI
 * instead. The origin is private and surfaces only through the two boolean flags.
 */
package com.prironia.model

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import com.prironia.maps.model.LatLng
import com.prironia.push.VehicleFound
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class InputVehicle(
        val vin: String,
        val pos: LatLng?,
        val locationId: Long?,
        private val origin: Origin,
        val buildSeriesId: String?
) : Parcelable {

    val isFromDeeplinking: Boolean
        get() = origin == Origin.DEEPLINK

    val isFromRadar: Boolean
        get() = origin == Origin.RADAR

    /**
     * Delegates to the six-argument constructor with no location id and no build series.
     */
    constructor(vin: String, lat: Double, lng: Double, origin: Origin) : this(vin, lat, lng, null, origin, null)

    /**
     * Used for location-based deep links, so there is no position and the origin is always
     * DEEPLINK.
     */
    constructor(vin: String, locationId: Long) : this(vin, null, locationId, Origin.DEEPLINK, null)

    constructor(vin: String, lat: Double, lng: Double, id: Long?, origin: Origin, buildSeriesId: String?) :
            this(vin, LatLng(lat, lng), id, origin, buildSeriesId)

    companion object {
        const val ARG_LOCATION_ID = "location"
        private const val ARG_LATLNG = "latlng"
        private const val LOCATION_DELIMETER = ","

        private const val INTENT_EXTRA_SHOW_VEHICLE = "intent_extra_show_vehicle"

        fun fromVehicle(message: Vehicle): InputVehicle {
            val location = message.coordinates
            return InputVehicle(message.vin, location.latitude, location.longitude, Origin.LIST)
        }

        fun fromCmMessage(pushMessage: VehicleFound): InputVehicle {
            return InputVehicle(pushMessage.vin, pushMessage.latitude, pushMessage.longitude, id = null, origin = Origin.RADAR, buildSeriesId = pushMessage.buildSeriesString)
        }

        fun fromReservationVehicle(vehicle: Vehicle): InputVehicle {
            val location = vehicle.coordinates
            return InputVehicle(vehicle.vin, location.latitude, location.longitude, vehicle.location.id, Origin.RESERVATION, vehicle.buildSeries.buildSeriesId)
        }

        fun addToIntent(intent: Intent, inputVehicle: InputVehicle) {
            intent.putExtra(INTENT_EXTRA_SHOW_VEHICLE, inputVehicle)
        }

        // Throws if a SHOW_VEHICLE intent lacks the extra or if the action is unsupported; the
        // extra itself may still read back as null.
        fun fromIntent(intent: Intent): InputVehicle? = when (intent.action) {
            "com.prironia.intent.action.SHOW_VEHICLE" -> {
                if (!intent.hasExtra(INTENT_EXTRA_SHOW_VEHICLE)) {
                    throw IllegalStateException("Intent does not contain InputVehicle")
                }
                intent.getParcelableExtra(INTENT_EXTRA_SHOW_VEHICLE)
            }
            Intent.ACTION_VIEW -> fromUri(intent.data)
            else -> throw IllegalArgumentException("Intent action is not supported: ${intent.action}")
        }

        // A true result does not guarantee fromIntent succeeds: an intent carrying the extra under
        // some other action still throws there.
        fun isValid(intent: Intent): Boolean {
            return intent.hasExtra(INTENT_EXTRA_SHOW_VEHICLE) || intent.action == Intent.ACTION_VIEW
        }

        private fun fromUri(data: Uri?) =
                when {
                    data == null -> null
                    // URIs without a latlng query fall back to the location query parameter.
                    data.getQueryParameter(ARG_LATLNG) == null -> getInputVehicleForLocation(data)
                    else -> getInputVehicleForLatLng(data, data.getQueryParameter(ARG_LATLNG)!!)
                }

        fun getInputVehicleForLatLng(data: Uri, latLng: String): InputVehicle? {
            // For "48.1,11.5" this gives lat 48.1 and lng 11.5; a missing or unparsable part
            // becomes 0.0. The VIN is the last path segment, and the result is null if there is no
            // segment.
            val parts = latLng.split(LOCATION_DELIMETER).dropLastWhile { it.isEmpty() }
            val lat = parts.getOrNull(0)?.toDoubleOrNull() ?: 0.0
            val long = parts.getOrNull(1)?.toDoubleOrNull() ?: 0.0
            val id = data.lastPathSegment ?: return null
            return InputVehicle(id, lat, long, Origin.DEEPLINK)
        }

        fun getInputVehicleForLocation(data: Uri): InputVehicle? {
            // A missing or non-numeric location parameter becomes 0.
            val locationId = data.getQueryParameter(ARG_LOCATION_ID)?.toLongOrNull() ?: 0L
            val vehicleId = data.lastPathSegment ?: return null
            return InputVehicle(vehicleId, locationId)
        }
    }
}
