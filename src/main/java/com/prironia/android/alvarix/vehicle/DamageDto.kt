/*
 * Holds an optional location, kind and affected part of a damage and passes all three through a
 * Parcel. Each getter swaps an absent value for a fallback constant. writeToParcel and CREATOR
 * must agree field by field. Each field is written as an int flag, then the constant's name as a
 * string only when the flag is 1, and createFromParcel rebuilds the constant with valueOf.
 */
package com.prironia.android.alvarix.vehicle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Represents the damage accounted for a vehicle.
 */
@Keep
data class DamageDto(
    private val locationOfDamage: DamageLocation?,
    private val kindOfDamage: KindOfDamage?,
    private val affectedPart: AffectedPart?
) : Parcelable {

    enum class DamageLocation {
        L, LREAR, LFRONT, R, RREAR, RFRONT, REAR, FRONT, UNSPECIFIED
    }

    enum class KindOfDamage {
        UNDEFINED, DAMAGED, DENT, DIRTY, LOSSOFPOWER, MAKESNOISE, MISSING, NOTSTARTING, NOTWORKING, SCRATCH, WRONGFUEL
    }

    enum class AffectedPart {
        UNDEFINED, ANTENNA, BODY, BUMPER, CARDREADER, DASHBOARD, EMERGENCYKIT, EMERGENCYTRIANGLE,
        ENGINE, FLOORCLOTH, FLOORMAT, FUELCARD, GEARSHIFT, ICESCRAPER, INTERIOR, KEY, LIGHTS,
        OUTSIDEMIRROR, PANE, PARKCARD, REGISTRATIONDOCUMENTS, RIM, ROOF, SAFETYVEST,
        SEAT, SPLASHBOARD, TELEMATICS, TIRE, TOUCHSCREEN, TRUNKLID, TURBOCHARGER, WIPER
    }

    /**
     * Never returns null, so a caller cannot tell an unset location from one explicitly set to
     * UNSPECIFIED.
     */
    fun getLocationOfDamage(): DamageLocation {
        return locationOfDamage ?: DamageLocation.UNSPECIFIED
    }

    fun getKindOfDamage(): KindOfDamage {
        return kindOfDamage ?: KindOfDamage.UNDEFINED
    }

    fun getAffectedPart(): AffectedPart {
        return affectedPart ?: AffectedPart.UNDEFINED
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order location, kind, part must match createFromParcel; swapping two blocks here alone
     * would make every later read take the wrong flag or name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (locationOfDamage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(locationOfDamage.name)
        }

        if (kindOfDamage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(kindOfDamage.name)
        }

        if (affectedPart == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(affectedPart.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DamageDto> = object : Parcelable.Creator<DamageDto> {
            override fun createFromParcel(parcel: Parcel): DamageDto {
                // Arguments are evaluated left to right, so each flag is read just before its own
                // name. For example, flags 0, 1 "DENT", 0 give a null location, DENT and a null
                // part; a name the enum lacks makes valueOf throw IllegalArgumentException.
                return DamageDto(
                    if (parcel.readInt() == 0) null else DamageLocation.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else KindOfDamage.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else AffectedPart.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<DamageDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
