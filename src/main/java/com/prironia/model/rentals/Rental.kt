/*
 * Wraps one rental's trip, currency and PaymentDetails and presents it as a PaymentItem of type
 * TRIP. The item's address and time come from the trip's start. Like PaymentDetails, it travels
 * through a Parcel, with read order mirroring write order.
 */
package com.prironia.model.rentals

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.prironia.payment.PaymentItem
import java.util.Currency
import org.threeten.bp.ZonedDateTime

@Keep
data class Rental(
        val paymentProfile: String?,
        val locationId: Int,
        val trip: Trip?,
        val currency: Currency?,
        val paymentDetails: PaymentDetails
) : Parcelable, PaymentItem {

    /**
     * The trip!! here and in getTheTime throws when trip is null, so these calls suit only rentals
     * that carry a trip.
     */
    override fun getAddress(): String = trip!!.start.address

    override fun getTheTime(): ZonedDateTime = trip!!.start.time

    override fun getType(): PaymentItem.ItemType = PaymentItem.ItemType.TRIP

    /**
     * True when any of the five single priced parts exists; the list-based entries and the credits
     * are not checked.
     */
    fun shouldShowCostDetails(): Boolean = shouldBeShown(paymentDetails.drive)
            || shouldBeShown(paymentDetails.park)
            || shouldBeShown(paymentDetails.overmileage)
            || shouldBeShown(paymentDetails.prebookedPackage)
            || shouldBeShown(paymentDetails.packageDailyCap)

    /**
     * Returns false whatever paymentDetails.creditsUsed holds, because hasCreditsUsed is a
     * constant.
     */
    override fun creditsUsed(): Boolean = hasCreditsUsed()
    fun hasCreditsUsed(): Boolean = false

    override fun describeContents(): Int = 0

    /**
     * The nested PaymentDetails is written with its own writeToParcel, so its field order applies
     * inside this block.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentProfile)
        dest.writeInt(locationId)
        dest.writeParcelable(trip, 0)
        dest.writeSerializable(currency)
        dest.writeParcelable(paymentDetails, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rental> = object : Parcelable.Creator<Rental> {
            override fun createFromParcel(source: Parcel): Rental = Rental(source)
            override fun newArray(size: Int): Array<Rental?> = arrayOfNulls(size)
        }

        /**
         * Only checks for null; a present detail with a zero amount still counts as shown.
         */
        private fun shouldBeShown(paymentDetail: PaymentDetail?):Boolean = paymentDetail != null
    }

    /**
     * The !! on paymentDetails throws if a null was written, since the property is non-null.
     */
    constructor(source: Parcel) : this(
            paymentProfile = source.readString(),
            locationId = source.readInt(),
            trip = source.readParcelable<Trip?>(Trip::class.java.classLoader),
            currency = source.readSerializable() as Currency?,
            paymentDetails = source.readParcelable<PaymentDetails?>(PaymentDetails::class.java.classLoader)!!
    )
}
