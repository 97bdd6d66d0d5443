/*
 * Holds one vehicle as parsed by Moshi, with the JSON key "id" mapped to vin, and lets Android
 * pass it between components as a Parcelable. Nullable private fields are read through accessors
 * that substitute fallback values, and coordinates are scaled lazily on first use. Parcel writing
 * and the private Parcel constructor must handle the same fields in the same order, with a
 * presence flag before each nullable Int.
 */
package cow.vehiclelist

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

import alvarix.geo.GeoCoordinatesDto
import alvarix.geo.scale

@Keep
data class VehicleDto(
    private val attributes: List<String>?,
    private val address: String?,
    private val geoCoordinate: GeoCoordinatesDto?,
    private val fuellevel: Int?,
    private val locationId: String?,
    @Json(name = "id")
    val vin: String,
    val plate: String,
    val buildSeries: String,
    val fuelType: String,
    val primaryColor: String?,
    val secondaryColor: String?,
    val parkingId: String?,
    val imageUrl: String?,
    val transmission: String?,
    val rank: Int?,
    val hardwareVersion: String,
    val generation: String?,
    val driveMinutesPrice: DriveMinutePrice?,
    val macAddress: String?,
    val vehicleCode: String?,
    val stationId: String?
) : Parcelable {

    /**
     * Computed on first read and then cached, and null when no coordinate is present. Because it
     * is declared in the class body, it takes no part in equals, copy or the parcel.
     */
    val geoCoordinatesScaled: GeoCoordinatesDto? by lazy {
        geoCoordinate?.let {
            GeoCoordinatesDto(
                it.latitude.scale(), // latitude
                it.longitude.scale() // longitude
            )
        }
    }

    /**
     * Missing values map to fallbacks: "-" for the address, a new empty list for attributes, and
     * -1 for fuel level and location id.
     */
    fun getAddress(): String = address ?: "-"
    fun getAttributes(): List<String> = attributes ?: ArrayList()
    fun getFuelLevel(): Int = fuellevel ?: -1
    /**
     * Only null yields -1; a non-numeric locationId makes toLong throw NumberFormatException.
     */
    fun locationIdAsLong(): Long = locationId?.toLong() ?: -1L

    /**
     * Reads fields in exactly the order writeToParcel writes them; each !! on a non-null string
     * throws if the parcel holds null at that position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readParcelable(VehicleDto::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(VehicleDto::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(attributes)
        parcel.writeString(address)
        parcel.writeParcelable(geoCoordinate, flags)
        // Presence flag for the nullable Int: a fuel level of 42 is written as 1 then 42, and null
        // as a single 0.
        if (fuellevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fuellevel)
        }
        parcel.writeString(locationId)
        parcel.writeString(vin)
        parcel.writeString(plate)
        parcel.writeString(buildSeries)
        parcel.writeString(fuelType)
        parcel.writeString(primaryColor)
        parcel.writeString(secondaryColor)
        parcel.writeString(parkingId)
        parcel.writeString(imageUrl)
        parcel.writeString(transmission)
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }
        parcel.writeString(hardwareVersion)
        parcel.writeString(generation)
        parcel.writeParcelable(driveMinutesPrice, flags)
        parcel.writeString(macAddress)
        parcel.writeString(vehicleCode)
        parcel.writeString(stationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcel looks up by that name
         * to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleDto> = object : Parcelable.Creator<VehicleDto> {
            override fun createFromParcel(parcel: Parcel): VehicleDto {
                return VehicleDto(parcel)
            }

            override fun newArray(size: Int): Array<VehicleDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
