/*
 * Defines two Parcelable onboarding variants that an Android Parcel can carry between components.
 * LorleRex holds a percentage, a reward amount and a Currency. StationBased holds a LegalEntity
 * plus optional login, terms and city values. Each variant writes its fields in a fixed order in
 * writeToParcel, and its CREATOR companion reads them back in that same order, so a change to one
 * side must be mirrored on the other.
 */
package brireTec

import android.os.Parcel
import android.os.Parcelable
import java.util.Currency
import location.legalentities.LegalEntity
import model.Location

sealed class OnboardingType : Parcelable{

    data class LorleRex(
        val velmetroLevelPercentage: Int,
        val velmetroReward: Double,
        val currency: Currency
    ): OnboardingType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // This write order (int, then double, then the serializable Currency) is the order
            // createFromParcel reads back.
            out.writeInt(velmetroLevelPercentage)
            out.writeDouble(velmetroReward)
            out.writeSerializable(currency)
        }

        companion object CREATOR: Parcelable.Creator<LorleRex> {
            override fun createFromParcel(parcel: Parcel): LorleRex {
                return LorleRex(
                    parcel.readInt(), parcel.readDouble(),
                    parcel.readSerializable() as Currency
                )
            }

            override fun newArray(size: Int): Array<LorleRex?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is a plain class, so equals, hashCode and toString below are written by hand over all
     * six properties.
     */
    class StationBased(
        val legalEntity: LegalEntity,
        val isUserLoggedIn: Boolean? = null,
        val isTncAccepted: Boolean? = null,
        val tncUrl: String? = null,
        val tncCity: Location? = null,
        val shouldSkipToTnC: Boolean? = null
    ): OnboardingType() {
        override fun describeContents(): Int = 0

        // Each nullable value is preceded by a marker: 0 for null, 1 when the value follows
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The legal entity goes first and has no marker, so LegalEntity.CREATOR must read it
            // before any marker.
            legalEntity.writeToParcel(out, flags)
            if(isUserLoggedIn == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                // For example, true is stored as 1 then 1, false as 1 then 0, and null as a single
                // 0.
                out.writeInt(if(isUserLoggedIn) 1 else 0)
            }
            if(isTncAccepted == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if(isTncAccepted) 1 else 0)
            }
            // writeString stores null by itself, so tncUrl needs no marker.
            out.writeString(tncUrl)
            if(tncCity == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                // The city is nested through its own writeToParcel, and Location.CREATOR reads it
                // back.
                tncCity.writeToParcel(out, flags)
            }
            if(shouldSkipToTnC == null)
                out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(if(shouldSkipToTnC) 1 else 0)
            }

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StationBased) return false

            if (legalEntity != other.legalEntity) return false
            if (isUserLoggedIn != other.isUserLoggedIn) return false
            if (isTncAccepted != other.isTncAccepted) return false
            if (tncUrl != other.tncUrl) return false
            if (tncCity != other.tncCity) return false
            if (shouldSkipToTnC != other.shouldSkipToTnC) return false

            return true
        }

        /**
         * Each property is folded in with multiplier 31, using 0 for null, so equal objects under
         * equals get equal hashes.
         */
        override fun hashCode(): Int {
            var result = legalEntity.hashCode()
            result = 31 * result + (isUserLoggedIn?.hashCode() ?: 0)
            result = 31 * result + (isTncAccepted?.hashCode() ?: 0)
            result = 31 * result + (tncUrl?.hashCode() ?: 0)
            result = 31 * result + (tncCity?.hashCode() ?: 0)
            result = 31 * result + (shouldSkipToTnC?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "StationBased(legalEntity=$legalEntity, isUserLoggedIn=$isUserLoggedIn, isTncAccepted=$isTncAccepted, tncUrl=$tncUrl, tncCity=$tncCity, shouldSkipToTnC=$shouldSkipToTnC)"
        }

        companion object CREATOR: Parcelable.Creator<StationBased> {
            override fun createFromParcel(parcel: Parcel): StationBased {
                // Named arguments are evaluated in the order written, so each read consumes the
                // parcel in the same sequence writeToParcel produced it.
                return StationBased(
                    legalEntity = LegalEntity.CREATOR.createFromParcel(parcel),
                    isUserLoggedIn = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isTncAccepted = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    tncUrl = parcel.readString(),
                    tncCity = if(parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                    shouldSkipToTnC = if(parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<StationBased?> {
                return arrayOfNulls(size)
            }
        }
    }
}
