/*
 * Describes one bookable extra with its price and parcels it by hand, so writeToParcel and CREATOR
 * must handle the fields in the same order.
 */
package com.prironia.pricing.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a
import com.prironia.model.Amount

@Keep
@a
data class BookableExtra(val id: Int,
                         val name: String,
                         val description: String,
                         val longDescription: String,
                         val icon: Icon,
                         val price: Amount) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(id)
        writeString(name)
        writeString(description)
        writeString(longDescription)
        // The icon is written as its enum name and restored with Icon.valueOf.
        writeString(icon.name)
        // The amount is appended by its own writeToParcel and read back with Amount.CREATOR.
        price.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<BookableExtra> {
        /**
         * A null string in the parcel fails the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) = BookableExtra(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Icon.valueOf(parcel.readString()!!),
                Amount.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<BookableExtra?> {
            return arrayOfNulls(size)
        }
    }
}
