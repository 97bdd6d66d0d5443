/*
 * Models a booked prebooked offer in two shapes. The slim one carries only offerJwt and
 * vehicleAddress, while the full one adds pricing, drop-off and check-in/check-out details. Each
 * variant writes its fields to a Parcel, and its creator reads them back in exactly the same
 * order. Any field added on one side must therefore be added on the other at the same position.
 */
package pricing.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Currency
import org.threeten.bp.ZonedDateTime

/**
 * Model of booked prebooked offer.
 */
sealed class PrebookedOffer : Parcelable {

    abstract val offerJwt: String

    abstract val vehicleAddress: String

    data class SlimCowOffer(
        override val offerJwt: String,
        override val vehicleAddress: String
    ) : PrebookedOffer() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            writeString(offerJwt)
            writeString(vehicleAddress)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SlimCowOffer> = SlimCowOfferCreator()
        }

        class SlimCowOfferCreator : Parcelable.Creator<SlimCowOffer> {
            /**
             * The non-null asserts throw NullPointerException if the parcel held a null string.
             */
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                SlimCowOffer(
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<SlimCowOffer?> = arrayOfNulls(size)
        }
    }

    data class FullPrebookedOffer(
        override val offerJwt: String,
        override val vehicleAddress: String,
        val id: String,
        val name: String?,
        val preauthAmount: Double?,
        val currency: Currency?,
        val formattedPrice: String?,
        val distancePrice: String?,
        val legalDescription: String?,
        val dropOffZone: String,
        val tripDurationDays: Int,
        val checkInDateTime: ZonedDateTime,
        val checkOutDateTime: ZonedDateTime
    ) : PrebookedOffer() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.run {
            writeString(offerJwt)
            writeString(vehicleAddress)
            writeString(id)
            writeString(name)
            // A presence flag precedes the double because Parcel has no nullable double: it writes
            // 1 followed by the value, or 0 alone.
            if (preauthAmount != null) {
                writeInt(1)
                writeDouble(preauthAmount)
            } else {
                writeInt(0)
            }
            // Currency and both ZonedDateTime values go through Java serialization, and a null
            // currency round-trips as null.
            writeSerializable(currency)
            writeString(formattedPrice)
            writeString(distancePrice)
            writeString(legalDescription)
            writeString(dropOffZone)
            writeInt(tripDurationDays)
            writeSerializable(checkInDateTime)
            writeSerializable(checkOutDateTime)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FullPrebookedOffer> = FullPrebookedOfferCreator()
        }

        class FullPrebookedOfferCreator : Parcelable.Creator<FullPrebookedOffer> {
            /**
             * Arguments are evaluated left to right, matching the write order. Required strings
             * use !! and the dates a non-null cast, so a null in those slots throws.
             */
            override fun createFromParcel(parcel: Parcel) = FullPrebookedOffer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                parcel.readSerializable() as Currency?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime
            )

            override fun newArray(size: Int): Array<FullPrebookedOffer?> = arrayOfNulls(size)
        }
    }
}
