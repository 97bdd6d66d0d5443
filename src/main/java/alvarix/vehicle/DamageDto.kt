/*
 * Carries one damage report (where, what kind, which part) as three nullable enums and moves it
 * through an Android Parcel. The getters never return null: each replaces a missing value with a
 * fallback constant. writeToParcel writes location, kind and part in that order, each as an int
 * presence flag followed by the enum name. CREATOR reads them back in the same order, so both
 * methods must change together.
 */
package alvarix.vehicle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DamageDto(
    private val locationOfDamage: DamageLocation?,
    private val kindOfDamage: KindOfDamage?,
    private val affectedPart: AffectedPart?,
) : Parcelable {

    /**
     * A null location reads as UNSPECIFIED, while the next two getters fall back to UNDEFINED.
     */
    fun getLocationOfDamage(): DamageLocation =
        locationOfDamage ?: DamageLocation.UNSPECIFIED

    fun getKindOfDamage(): KindOfDamage =
        kindOfDamage ?: KindOfDamage.UNDEFINED

    fun getAffectedPart(): AffectedPart =
        affectedPart ?: AffectedPart.UNDEFINED


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means null and no string follows. Flag 1 is followed by the constant's name, so
        // renaming a constant stops older parcels from being read.
        if (locationOfDamage == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(locationOfDamage.name)
        }

        if (kindOfDamage == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(kindOfDamage.name)
        }

        if (affectedPart == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(affectedPart.name)
        }
    }

    enum class KindOfDamage {
        UNDEFINED,
        DAMAGED,
        DENT,
        DIRTY,
        LOSSOFPOWER,
        MAKESNOISE,
        MISSING,
        NOTSTARTING,
        NOTWORKING,
        SCRATCH,
        WRONGFUEL
    }

    enum class AffectedPart {
        UNDEFINED,
        ANTENNA,
        BODY,
        BUMPER,
        CARDREADER,
        DASHBOARD,
        EMERGENCYKIT,
        EMERGENCYTRIANGLE,
        ENGINE,
        FLOORCLOTH,
        FLOORMAT,
        FUELCARD,
        GEARSHIFT,
        ICESCRAPER,
        INTERIOR,
        KEY,
        LIGHTS,
        OUTSIDEMIRROR,
        PANE,
        PARKCARD,
        REGISTRATIONDOCUMENTS,
        RIM,
        ROOF,
        SAFETYVEST,
        SEAT,
        SPLASHBOARD,
        TELEMATICS,
        TIRE,
        TOUCHSCREEN,
        TRUNKLID,
        TURBOCHARGER,
        WIPER
    }

    /**
     * The fallback here is UNSPECIFIED, listed last, unlike the UNDEFINED first entry of the other
     * two enums.
     */
    enum class DamageLocation {
        L,
        LREAR,
        LFRONT,
        R,
        RREAR,
        RFRONT,
        REAR,
        FRONT,
        UNSPECIFIED
    }


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<DamageDto> {
        override fun createFromParcel(parcel: Parcel): DamageDto {

            // Arguments are evaluated left to right, matching the write order. A flag of 1
            // followed by a null string fails at !!, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return DamageDto(
                if (parcel.readInt() == 0)
                    null
                else
                    DamageLocation.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0)
                    null
                else
                    KindOfDamage.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0)
                    null
                else
                    AffectedPart.valueOf(parcel.readString()!!)
            )

        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<DamageDto?> {
            return arrayOfNulls(size)
        }
    }
}
