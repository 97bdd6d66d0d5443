/*
 * Holds a token string and a payment profile id, with hand-written Parcelable support.
 * writeToParcel writes the string and then the long, and CREATOR reads them back in that same
 * order.
 */
package com.prironia.reservation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.annotation.Marked

/**
 * Class to represent the information used to start the process of a prebooked vehicle
 */
@Keep
@Marked
data class Prebooking(
        val jwtToken: String,
        val paymentProfileId: Long
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jwtToken)
        dest.writeLong(paymentProfileId)
    }

    override fun describeContents() = 0

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Prebooking> = object : Parcelable.Creator<Prebooking> {
            // The reads must follow the order in writeToParcel. Reservation's CREATOR also calls
            // this partway through its own parcel, so this must consume exactly the two values
            // written.
            override fun createFromParcel(source: Parcel): Prebooking =
                    Prebooking(
                            source.readString(),
                            source.readLong()
                    )

            override fun newArray(size: Int): Array<Prebooking?> = arrayOfNulls(size)
        }
    }
}
