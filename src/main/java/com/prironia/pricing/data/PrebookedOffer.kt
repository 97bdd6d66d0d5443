/*
 * Models a prebooked offer in two Parcelable forms: a slim one carrying only the shared offerJwt
 * and vehicleAddress, and a full one that adds name, pricing, legal text, drop-off zone, trip
 * length and check-in and check-out times. Both variants hand-write equals, hashCode and toString
 * over every constructor field. Each pairs writeToParcel with a private creator that must read
 * fields in the same order they were written.
 */
package com.prironia.pricing.data

import android.os.Parcel
import android.os.Parcelable

import sysalio.velbetia.sdk.b90.a

import java.util.Currency

import org.threeten.bp.ZonedDateTime

sealed class PrebookedOffer : Parcelable {

    /**
     * Both variants declare offerJwt and vehicleAddress as non-null and write them first, so every
     * PrebookedOffer parcel starts with these two strings.
     */
    abstract val offerJwt: String
    abstract val vehicleAddress: String

    @a
    class SlimCowOffer(
        override val offerJwt: String,
        override val vehicleAddress: String
    ) : PrebookedOffer() {

        override fun describeContents(): Int = 0

        /**
         * Value equality over both fields, the same ones hashCode combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SlimCowOffer) return false

            if (offerJwt != other.offerJwt) return false
            if (vehicleAddress != other.vehicleAddress) return false

            return true
        }

        /**
         * Uses the 31-multiplier fold, hash = 31 * offerJwt.hashCode() +
         * vehicleAddress.hashCode(), so equal offers hash alike.
         */
        override fun hashCode(): Int {
            var result = offerJwt.hashCode()
            result = 31 * result + vehicleAddress.hashCode()
            return result
        }

        override fun toString(): String {
            return "SlimCowOffer(offerJwt=$offerJwt, vehicleAddress=$vehicleAddress)"
        }

        /**
         * Field order here is the contract createFromParcel relies on.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(offerJwt)
                writeString(vehicleAddress)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<SlimCowOffer> = SlimCowOfferParcelCreator()
        }

        private class SlimCowOfferParcelCreator : Parcelable.Creator<SlimCowOffer> {

            override fun createFromParcel(source: Parcel): SlimCowOffer = source.run {
                // Arguments evaluate left to right, so the first read is offerJwt; a null string
                // in the parcel throws NullPointerException at the !!.
                SlimCowOffer(readString()!!, readString()!!)
            }

            /**
             * Typed array of the requested size, filled with nulls.
             */
            override fun newArray(size: Int): Array<SlimCowOffer?> = Array(size) { null }
        }
    }

    /**
     * In the full variant, name, the price fields, currency and legal text may be null, while
     * dropOffZone and both date-times are required.
     */
    @a
    class FullPrebookedOffer(
        override val offerJwt: String,
        override val vehicleAddress: String,
        val name: String?,

        val preauthAmount: Double?,
        val currency: Currency?,
        val formattedPrice: String?,

        val distancePrice: String?,
        val legalDescription: String?,

        val dropOffZone: String,
        val tripDurationDays: Int,

        val checkInDateTime: ZonedDateTime,
        val checkOutDateTime: ZonedDateTime,
    ) : PrebookedOffer() {

        override fun describeContents(): Int = 0

        /**
         * Compares all twelve constructor fields in declaration order and returns false at the
         * first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FullPrebookedOffer) return false

            if (offerJwt != other.offerJwt) return false
            if (vehicleAddress != other.vehicleAddress) return false
            if (name != other.name) return false
            if (preauthAmount != other.preauthAmount) return false
            if (currency != other.currency) return false
            if (formattedPrice != other.formattedPrice) return false
            if (distancePrice != other.distancePrice) return false
            if (legalDescription != other.legalDescription) return false
            if (dropOffZone != other.dropOffZone) return false
            if (tripDurationDays != other.tripDurationDays) return false
            if (checkInDateTime != other.checkInDateTime) return false
            if (checkOutDateTime != other.checkOutDateTime) return false

            return true
        }

        /**
         * Nullable fields contribute 0 when null: an offer with no name, for example, adds 31 *
         * result + 0 at that step. tripDurationDays is added as the raw int.
         */
        override fun hashCode(): Int {
            var result = offerJwt.hashCode()
            result = 31 * result + vehicleAddress.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (preauthAmount?.hashCode() ?: 0)
            result = 31 * result + (currency?.hashCode() ?: 0)
            result = 31 * result + (formattedPrice?.hashCode() ?: 0)
            result = 31 * result + (distancePrice?.hashCode() ?: 0)
            result = 31 * result + (legalDescription?.hashCode() ?: 0)
            result = 31 * result + dropOffZone.hashCode()
            result = 31 * result + tripDurationDays
            result = 31 * result + checkInDateTime.hashCode()
            result = 31 * result + checkOutDateTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "FullPrebookedOffer(offerJwt=$offerJwt, vehicleAddress=$vehicleAddress, name=$name, preauthAmount=$preauthAmount, currency=$currency, formattedPrice=$formattedPrice, distancePrice=$distancePrice, legalDescription=$legalDescription, dropOffZone=$dropOffZone, tripDurationDays=$tripDurationDays, checkInDateTime=$checkInDateTime, checkOutDateTime=$checkOutDateTime)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(offerJwt)
                writeString(vehicleAddress)
                writeString(name)

                // Presence flag precedes the optional amount
                preauthAmount?.let { amount ->
                    writeInt(1)
                    writeDouble(amount)
                } ?: writeInt(0)

                // Currency and both ZonedDateTime values travel via Java serialization, and a null
                // currency is read back as null.
                writeSerializable(currency)
                writeString(formattedPrice)
                writeString(distancePrice)
                writeString(legalDescription)
                writeString(dropOffZone)
                // Written as a plain int with no presence flag, because the field is non-null.
                writeInt(tripDurationDays)
                writeSerializable(checkInDateTime)
                writeSerializable(checkOutDateTime)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<FullPrebookedOffer> = FullPrebookedOfferParcelCreator()
        }

        private class FullPrebookedOfferParcelCreator : Parcelable.Creator<FullPrebookedOffer> {

            override fun createFromParcel(source: Parcel): FullPrebookedOffer {
                // Reads in the same order as writeToParcel. A preauth flag of 0 yields null
                // without consuming a double. A null offerJwt, vehicleAddress or dropOffZone
                // throws at the !!, and a null date-time fails its non-null cast.
                return FullPrebookedOffer(
                    offerJwt = source.readString()!!,
                    vehicleAddress = source.readString()!!,
                    name = source.readString(),
                    preauthAmount = if (source.readInt() == 0) null else source.readDouble(),
                    currency = source.readSerializable() as Currency?,
                    formattedPrice = source.readString(),
                    distancePrice = source.readString(),
                    legalDescription = source.readString(),
                    dropOffZone = source.readString()!!,
                    tripDurationDays = source.readInt(),
                    checkInDateTime = source.readSerializable() as ZonedDateTime,
                    checkOutDateTime = source.readSerializable() as ZonedDateTime
                )
            }

            /**
             * Same null-filled array form as the slim creator.
             */
            override fun newArray(size: Int): Array<FullPrebookedOffer?> = Array(size) { null }
        }
    }
}
