/*
 * Holds the cost breakdown of one rental: the gross total, the currency, up to five optional
 * priced parts and lists of free-minute, extra-fee, zero-payment and remuneration entries. It can
 * be passed between Android components through a Parcel. writeToParcel and the Parcel constructor
 * must read and write the fields in the same order. Display code can get the net charge and the
 * credits shown as a deduction from this class.
 */
package com.prironia.model.rentals

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Currency

@Keep
data class PaymentDetails(
        val totalCost: Cost,
        val currency: Currency,
        val drive: PaymentDetail?,
        val park: PaymentDetail?,
        val overmileage: PaymentDetail?,
        val prebookedPackage: PaymentDetail?,
        val packageDailyCap: PaymentDetail?,
        val freeMinutesAmount: Int,
        val freeMinutes: List<PaymentDetail>,
        val creditsUsed: Float,
        val chargedValue: Float,
        val extraFeesDetails: List<PaymentDetail>,
        val zeroPaymentDetails: List<PaymentDetail>,
        val remunerationDetails: List<PaymentDetail>
) : Parcelable {

    /**
     * Derived from the gross total, not taken from the stored chargedValue field; e.g. a gross of
     * 12.5 with 2.5 credits used gives 10.0.
     */
    fun calculateChargedValue(): Float {
        return totalCost.amountGross - creditsUsed
    }

    /**
     * The currency parameter hides the property of the same name. The result is empty when there
     * is no currency or no credits; otherwise credits are negated so they read as a deduction,
     * e.g. 3.0 is formatted as -3.0.
     */
    fun getCreditsUsed(currency: Currency?): String {
        if (currency == null || creditsUsed == 0f) {
            return ""
        }
        return Cost.getFormattedAmount(creditsUsed * -1, currency)
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable detail goes through writeParcelable, which records a null marker, so the
     * reader gets null back for that slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(totalCost, 0)
        dest.writeSerializable(currency)
        dest.writeParcelable(drive, 0)
        dest.writeParcelable(park, 0)
        dest.writeParcelable(overmileage, 0)
        dest.writeParcelable(prebookedPackage, 0)
        dest.writeParcelable(packageDailyCap, 0)
        dest.writeInt(freeMinutesAmount)
        dest.writeTypedList(freeMinutes)
        dest.writeFloat(creditsUsed)
        dest.writeFloat(chargedValue)
        dest.writeTypedList(extraFeesDetails)
        dest.writeTypedList(zeroPaymentDetails)
        dest.writeTypedList(remunerationDetails)
    }

    /**
     * JvmField exposes CREATOR as a static field, which the Android framework looks up by name.
     */
    companion object {
        @field:JvmField
        val CREATOR: Parcelable.Creator<PaymentDetails> = object : Parcelable.Creator<PaymentDetails> {
            override fun createFromParcel(source: Parcel): PaymentDetails = PaymentDetails(source)
            override fun newArray(size: Int): Array<PaymentDetails?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in exactly the write order. The !! on totalCost and on the four lists throws if the
     * parcel held null there.
     */
    constructor(source: Parcel) : this(
            totalCost = source.readParcelable<Cost>(Cost::class.java.classLoader)!!,
            currency = source.readSerializable() as Currency,
            drive = source.readParcelable<PaymentDetail?>(PaymentDetail::class.java.classLoader),
            park = source.readParcelable<PaymentDetail?>(PaymentDetail::class.java.classLoader),
            overmileage = source.readParcelable<PaymentDetail?>(PaymentDetail::class.java.classLoader),
            prebookedPackage = source.readParcelable<PaymentDetail?>(PaymentDetail::class.java.classLoader),
            packageDailyCap = source.readParcelable<PaymentDetail?>(PaymentDetail::class.java.classLoader),
            freeMinutesAmount = source.readInt(),
            freeMinutes = source.createTypedArrayList(PaymentDetail.CREATOR)!!,
            creditsUsed = source.readFloat(),
            chargedValue = source.readFloat(),
            extraFeesDetails = source.createTypedArrayList(PaymentDetail.CREATOR)!!,
            zeroPaymentDetails = source.createTypedArrayList(PaymentDetail.CREATOR)!!,
            remunerationDetails = source.createTypedArrayList(PaymentDetail.CREATOR)!!
    )
}
