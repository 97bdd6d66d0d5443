/*
 * Carries a vehicle's core identifying and descriptive fields and moves them through a Parcel.
 * Equality and hashing look only at vin, so instances that differ in plate, colors or attributes
 * are still equal when their vins match. writeToParcel fixes the parcel layout and
 * createFromParcel must read it in the same order. getAttributes hides a null list behind an empty
 * one.
 */
package com.prironia.android.alvarix.vehicle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Represents the most important vehicle information.
 */
@Keep
class VehicleCoreDto constructor(
    val vin: String?,
    val numberPlate: String,
    val fuelType: String,
    val fuelPin: String,
    val locationId: Long,
    private val attributes: List<String>?,
    val buildSeries: String,
    val primaryColor: String,
    val secondaryColor: String,
    val hardwareVersion: String,
    val generation: String,
    val vehicleCode: String?
) : Parcelable {

    /**
     * The null is kept internally, so writeToParcel still writes a null list and
     * createStringArrayList restores null rather than an empty list.
     */
    fun getAttributes(): List<String> = attributes ?: emptyList()

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other == null -> return false
            javaClass != other.javaClass -> return false
        }
        other as VehicleCoreDto

        // Two null vins count as equal, while a null vin never equals a non-null one.
        if (vin == null) {
            if (other.vin != null) return false
        } else if (vin != other.vin) return false
        return true
    }

    /**
     * Matches equals by hashing vin alone; a null vin gives 31 + 0 = 31 for every such instance.
     */
    override fun hashCode(): Int = 31 + (vin?.hashCode() ?: 0)

    /**
     * Prints every field except vehicleCode.
     */
    override fun toString(): String = "VehicleCoreDto{" +
        "vin='" + vin + '\'' +
        ", numberPlate='" + numberPlate + '\'' +
        ", fuelType='" + fuelType + '\'' +
        ", fuelPin='" + fuelPin + '\'' +
        ", locationId=" + locationId +
        ", attributes=" + attributes +
        ", buildSeries='" + buildSeries + '\'' +
        ", primaryColor='" + primaryColor + '\'' +
        ", secondaryColor='" + secondaryColor + '\'' +
        ", hardwareVersion='" + hardwareVersion + '\'' +
        ", generation='" + generation + '\'' +
        '}'

    override fun describeContents(): Int = 0

    /**
     * vin, attributes and vehicleCode are the only fields that may be null here; attributes goes
     * out as a length-prefixed string list.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vin)
        out.writeString(numberPlate)
        out.writeString(fuelType)
        out.writeString(fuelPin)
        out.writeLong(locationId)
        out.writeStringList(attributes)
        out.writeString(buildSeries)
        out.writeString(primaryColor)
        out.writeString(secondaryColor)
        out.writeString(hardwareVersion)
        out.writeString(generation)
        out.writeString(vehicleCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleCoreDto> = object : Parcelable.Creator<VehicleCoreDto> {
            // Each !! assumes that position held a non-null string, so a parcel with null there
            // throws NullPointerException instead of yielding a partial object.
            override fun createFromParcel(parcel: Parcel): VehicleCoreDto {
                return VehicleCoreDto(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.createStringArrayList(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VehicleCoreDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
