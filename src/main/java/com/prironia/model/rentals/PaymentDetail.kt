/*
 * Parcelable payment line made of an integer amount, an optional unit, a description and a nested
 * Cost. Fields are written as amount, description, cost, unit, which is not constructor order, and
 * fromParcel reads them in that write order.
 */
package com.prironia.model.rentals

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentDetail(
        val amount: Int,
        val unit: String?,
        val description: String,
        val cost: Cost
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(amount)
        dest.writeString(description)
        dest.writeParcelable(cost, flags)
        // Unit may be null and is written last, so the read side takes it without a non-null
        // assertion.
        dest.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentDetail> {
            override fun createFromParcel(source: Parcel): PaymentDetail {
                return fromParcel(source)
            }

            override fun newArray(size: Int): Array<PaymentDetail?> {
                return arrayOfNulls(size)
            }
        }

        private fun fromParcel(parcel: Parcel): PaymentDetail {
            return PaymentDetail(
                    amount = parcel.readInt(),
                    description = parcel.readString()!!,
                    cost = parcel.readParcelable(Cost::class.java.classLoader)!!,
                    unit = parcel.readString()
            )
        }
    }
}
