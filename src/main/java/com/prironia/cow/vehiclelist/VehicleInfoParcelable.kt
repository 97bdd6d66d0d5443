/*
 * Moves a snapshot of one vehicle's identity, fuel, charging, lock, rental and location state
 * between Android components through a Parcel. writeToParcel writes every field in declaration
 * order, and the Parcel constructor reads them back in exactly that order. Any field that is
 * added, removed or reordered must change in both places together. CREATOR is the hook Android
 * calls to rebuild an instance, and it hands the Parcel to that constructor.
 */
package com.prironia.cow.vehiclelist

import android.os.Parcel
import android.os.Parcelable
import com.prironia.android.alvarix.geo.GeoCoordinatesDto
import com.prironia.android.alvarix.vehicle.VehicleRentalState

data class VehicleInfoParcelable(
        val vin: String,
        val plate: String?,
        val attributes: List<String>,
        val fuelLevel: Int,
        val locationId: Long,
        val buildSeries: String?,
        val fuelType: String?,
        val primaryColor: String?,
        val secondaryColor: String?,
        val isConnected: Boolean,
        val rentalStartTimestamp: Long,
        val isChargingCablePlugged: Boolean,
        val isCharging: Boolean?,
        val vehicleStatusTimestamp: Long,
        val secured: Boolean,
        val locked: Boolean,
        val ignitionOn: Boolean,
        val vehicleRentalState: VehicleRentalState,
        val coordinates: GeoCoordinatesDto,
        val allowUnlockEngine: Boolean,
        val hardwareVersion: String?
) : Parcelable {

    /**
     * Non-null flags come back from ints, where 1 means true and any other value means false. vin,
     * attributes and coordinates are asserted non-null, so a parcel holding null for any of them
     * throws NullPointerException here.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString(),
            source.createStringArrayList()!!,
            source.readInt(),
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            1 == source.readInt(),
            source.readLong(),
            1 == source.readInt(),
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readLong(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            VehicleRentalState.values()[source.readInt()],
            source.readParcelable<GeoCoordinatesDto>(GeoCoordinatesDto::class.java.classLoader)!!,
            1 == source.readInt(),
            source.readString()
    )

    /**
     * Returns 0 because nothing written here needs special handling such as a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vin)
        dest.writeString(plate)
        dest.writeStringList(attributes)
        dest.writeInt(fuelLevel)
        dest.writeLong(locationId)
        dest.writeString(buildSeries)
        dest.writeString(fuelType)
        dest.writeString(primaryColor)
        dest.writeString(secondaryColor)
        dest.writeInt((if (isConnected) 1 else 0))
        dest.writeLong(rentalStartTimestamp)
        dest.writeInt((if (isChargingCablePlugged) 1 else 0))
        // isCharging is nullable, so it goes through writeValue, which keeps null apart from
        // false, unlike the 1/0 ints used for the other flags.
        dest.writeValue(isCharging)
        dest.writeLong(vehicleStatusTimestamp)
        dest.writeInt((if (secured) 1 else 0))
        dest.writeInt((if (locked) 1 else 0))
        dest.writeInt((if (ignitionOn) 1 else 0))
        // Writes only the ordinal. For example, the third constant is written as 2 and read back
        // as values()[2], so both sides need the same enum order.
        dest.writeInt(vehicleRentalState.ordinal)
        dest.writeParcelable(coordinates, 0)
        dest.writeInt((if (allowUnlockEngine) 1 else 0))
        dest.writeString(hardwareVersion)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleInfoParcelable> {
            override fun createFromParcel(source: Parcel): VehicleInfoParcelable = VehicleInfoParcelable(source)
            // Supplies an empty array of the requested size for Parcel to fill.
            override fun newArray(size: Int): Array<VehicleInfoParcelable?> = arrayOfNulls(size)
        }
    }

}
