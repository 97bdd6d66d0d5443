/*
 * Holds one vehicle record, exposing its nullable raw fields through accessors that substitute
 * defaults, and flattens itself into an Android Parcel and rebuilds itself from one. writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order. Each nullable number
 * and the nested price are preceded by an int flag, 0 for null and 1 for present, so the reader
 * knows whether a value follows.
 */
package com.prironia.cow.vehiclelist

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.b90.a
import sysalio.velbetia.sdk.iw.c

import com.prironia.android.alvarix.geo.GeoCoordinatesDto
import com.prironia.android.alvarix.geo.scale

@Keep
@a
data class VehicleDto(

    private val attributes: List<String>?,

    private val address: String?,

    private val longitude: Double?,

    private val latitude: Double?,

    private val fuellevel: Int?,

    private val locationId: String?,

    @c("id") val vin: String,

    val plate: String,

    val buildSeries: String,

    val fuelType: String,

    val primaryColor: String,

    val secondaryColor: String,

    val parkingId: String,

    val imageUrl: String?,

    val transmission: String?,

    val rank: Int,

    val hardwareVersion: String,

    val generation: String?,

    val driveMinutesPrice: DriveMinutePrice?,

    val macAddress: String?,

    val vehicleCode: String?,

    val stationId: String?
) : Parcelable {

    /**
     * Computed once at construction and only when both coordinates are present; if either is null
     * the coordinate is null.
     */
    val geoCoordinate = if (latitude != null && longitude != null) {
        GeoCoordinatesDto(scale(latitude), scale(longitude))
    } else null

    /**
     * A missing address is shown as "-" rather than null.
     */
    fun getAddress(): String {
        return address ?: "-"
    }

    /**
     * When attributes is null, each call returns a new empty list.
     */
    fun getAttributes(): List<String> {
        return attributes ?: arrayListOf()
    }

    /**
     * -1 marks an unknown fuel level, so a null fuellevel reads as -1.
     */
    val fuelLevel: Int
        get() = fuellevel ?: -1

    /**
     * The local copy allows a smart cast. Null gives -1 and "42" gives 42, while a non-numeric id
     * throws NumberFormatException.
     */
    fun locationIdAsLong(): Long {
        val locationId = locationId
        return if (locationId == null) -1 else locationId.toLong()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VehicleDto> = object : Parcelable.Creator<VehicleDto> {
            // Reads must follow the exact order of writeToParcel. Each `!!` throws if a non-null
            // field comes back null.
            override fun createFromParcel(source: Parcel): VehicleDto {
                return VehicleDto(
                    source.createStringArrayList(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readDouble(),
                    if (source.readInt() == 0) null else source.readDouble(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString(),
                    if (source.readInt() == 0) null else DriveMinutePrice.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<VehicleDto?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(attributes)
        dest.writeString(address)
        // For example, longitude 13.4 writes 1 and then 13.4, while null writes only 0, so the
        // reader consumes no double.
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (fuellevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fuellevel)
        }
        dest.writeString(locationId)
        dest.writeString(vin)
        dest.writeString(plate)
        dest.writeString(buildSeries)
        dest.writeString(fuelType)
        dest.writeString(primaryColor)
        dest.writeString(secondaryColor)
        dest.writeString(parkingId)
        dest.writeString(imageUrl)
        dest.writeString(transmission)
        dest.writeInt(rank)
        dest.writeString(hardwareVersion)
        dest.writeString(generation)
        // After the 1 flag the nested price writes its own fields inline, and
        // DriveMinutePrice.CREATOR reads them back at the same position.
        if (driveMinutesPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            driveMinutesPrice.writeToParcel(dest, flags)
        }
        dest.writeString(macAddress)
        dest.writeString(vehicleCode)
        dest.writeString(stationId)
    }
}
