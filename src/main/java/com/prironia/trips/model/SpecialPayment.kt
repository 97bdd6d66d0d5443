/*
 * Models a payment with a description, an invoice link and net, VAT and gross amounts, and makes
 * it parcelable. writeToParcel and CREATOR.createFromParcel mirror each other field by field, so
 * changing the order or set of fields in one requires the same change in the other.
 */
package com.prironia.trips.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.annotation.ParcelModel

import com.prironia.model.Amount

import org.threeten.bp.ZonedDateTime

@ParcelModel
@Keep
data class SpecialPayment(override val createdTime: ZonedDateTime, override val amountGross: Amount,
                          val description: String, val invoiceUrl: String,
                          val amountNet: Amount, val amountVat: Amount) : Payment() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(createdTime)
        // Amount writes its own data into the same parcel, between the time and the description,
        // which is why reading hands off to Amount.CREATOR at that same point.
        amountGross.writeToParcel(out, flags)
        out.writeString(description)
        out.writeString(invoiceUrl)
        // Net is written before VAT, and both have the same type, so swapping only the writes or
        // only the reads would quietly exchange the two amounts.
        amountNet.writeToParcel(out, flags)
        amountVat.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SpecialPayment> = object : Parcelable.Creator<SpecialPayment> {
            override fun createFromParcel(parcel: Parcel): SpecialPayment {
                return SpecialPayment(
                        createdTime = parcel.readSerializable() as ZonedDateTime,
                        amountGross = Amount.CREATOR.createFromParcel(parcel),
                        description = parcel.readString()!!,
                        invoiceUrl = parcel.readString()!!,
                        amountNet = Amount.CREATOR.createFromParcel(parcel),
                        amountVat = Amount.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<SpecialPayment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
