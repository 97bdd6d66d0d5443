/*
 * Describes which vehicle to show and where, built from a deeplink, a radar push, a reservation or
 * a list entry, and passed between screens as a Parcelable intent extra. The origin is private and
 * exposed only through isFromDeeplinking and isFromRadar. The secondary constructors funnel into
 * the primary one: the location-id form fixes the origin to DEEPLINK with no position, and the
 * lat/lng forms wrap the coordinates in a LatLng. writeToParcel and CREATOR must keep the same
 * field order.
 */
package model

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import push.VehicleFound

@Keep
data class InputVehicle(
    val vin: String,
    val pos: LatLng?,
    val locationId: Long?,
    private val origin: Origin,
    val buildSeriesId: String?
) : Parcelable {
    val isFromDeeplinking get() = origin == Origin.DEEPLINK
    val isFromRadar get() = origin == Origin.RADAR

    constructor(vin: String, locationId: Long) :
            this(vin, null, locationId, Origin.DEEPLINK, null)

    constructor(vin: String, lat: Double, lng: Double, origin: Origin) :
            this(vin, lat, lng, null, origin, null)

    constructor(vin: String, lat: Double, lng: Double, id: Long?, origin: Origin, buildSeriesId: String?) :
            this(vin, LatLng(lat, lng), id, origin, buildSeriesId)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vin)
        // writeParcelable accepts a null pos, which readParcelable then returns as null.
        dest.writeParcelable(pos, flags)
        // A flag int precedes locationId because a Long has no null form in a Parcel; 0 means
        // absent.
        if (locationId != null) {
            dest.writeInt(1)
            dest.writeLong(locationId)
        } else {
            dest.writeInt(0)
        }
        // Stored by enum name and read back with Origin.valueOf, so the name must match an
        // existing Origin constant on read or valueOf throws.
        dest.writeString(origin.name)
        dest.writeString(buildSeriesId)
    }

    companion object {
        private const val LOCATION_DELIMETER = ","
        const val INTENT_EXTRA_SHOW_VEHICLE = "intent_extra_show_vehicle"
        const val ARG_LATLNG = "latlng"
        const val ARG_LOCATION_ID = "location"

        @JvmField
        val CREATOR: Parcelable.Creator<InputVehicle> = object : Parcelable.Creator<InputVehicle> {
            override fun createFromParcel(parcel: Parcel): InputVehicle {
                val vin = parcel.readString()!!
                val pos = parcel.readParcelable<LatLng>(InputVehicle::class.java.classLoader)
                val locationId = if (parcel.readInt() == 0) null else parcel.readLong()
                val origin = Origin.valueOf(parcel.readString()!!)
                val buildSeriesId = parcel.readString()
                return InputVehicle(vin, pos, locationId, origin, buildSeriesId)
            }

            override fun newArray(size: Int): Array<InputVehicle?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Puts the vehicle into the intent as the vehicle to show
         */
        fun addToIntent(intent: Intent, vehicle: InputVehicle) {
            intent.putExtra(INTENT_EXTRA_SHOW_VEHICLE, vehicle)
        }

        /**
         * Used for a radar push message
         */
        fun fromPushMessage(message: VehicleFound): InputVehicle {
            // Radar pushes carry no location id, so it stays null.
            return InputVehicle(
                message.vin,
                message.latitude,
                message.longitude,
                null,
                Origin.RADAR,
                message.buildSeriesString
            )
        }

        /**
         * Used for a reserved vehicle
         */
        fun fromReservation(vehicle: Vehicle): InputVehicle {
            return InputVehicle(
                vehicle.vin,
                vehicle.coordinates.latitude,
                vehicle.coordinates.longitude,
                vehicle.location.id,
                Origin.RESERVATION,
                vehicle.buildSeries.buildSeriesId
            )
        }

        /**
         * Used for a vehicle from the list
         */
        fun fromListVehicle(message: Vehicle): InputVehicle {
            // List vehicles use the four-argument constructor, leaving locationId and
            // buildSeriesId null.
            return InputVehicle(
                message.vin,
                message.coordinates.latitude,
                message.coordinates.longitude,
                Origin.LIST
            )
        }

        /**
         * Can be used to parse an incoming deeplink.
         */
        fun fromDeeplinkLatLng(data: Uri, latLng: String): InputVehicle? {
            // Trailing empty pieces are dropped, and a missing or non-numeric part becomes 0.0;
            // for example "52.5," gives lat 52.5 and lng 0.0, and "abc" gives 0.0 for both.
            val locationSplit = latLng.split(LOCATION_DELIMETER).dropLastWhile { it.isEmpty() }
            val lat = locationSplit.getOrNull(0)?.toDoubleOrNull() ?: 0.0
            val lng = locationSplit.getOrNull(1)?.toDoubleOrNull() ?: 0.0
            // The VIN is the URI's last path segment; without one no vehicle is built.
            val vin = data.lastPathSegment ?: return null

            return InputVehicle(vin, lat, lng, Origin.DEEPLINK)
        }

        /**
         * Can be used to parse an incoming deeplink.
         */
        fun fromDeeplinkLocation(data: Uri): InputVehicle? {
            // A missing or non-numeric location query parameter falls back to 0.
            val locationId = data.getQueryParameter(ARG_LOCATION_ID)
                ?.toLongOrNull() ?: 0L
            val vin = data.lastPathSegment ?: return null

            return InputVehicle(vin, locationId)
        }

        fun isShowVehicleIntent(intent: Intent): Boolean {
            // True for any ACTION_VIEW intent, even one without the extra, so deeplink intents
            // also count.
            return intent.hasExtra(INTENT_EXTRA_SHOW_VEHICLE) || intent.action == Intent.ACTION_VIEW
        }

    }

}
