/*
 * Holds a single LifecycleWaitingType and writes it to a Parcel as its enum name.
 * ParcelableLifecycleState also writes this into its own parcel.
 */
package com.prironia.rental.tordavan.domain.model

import android.os.Parcel
import android.os.Parcelable
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingType

data class ParcelableLifecycleWaitingReason(val type: LifecycleWaitingType) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableLifecycleWaitingReason> {
            // Reads back the one string written in writeToParcel; valueOf throws
            // IllegalArgumentException for an unknown name.
            override fun createFromParcel(parcel: Parcel) = ParcelableLifecycleWaitingReason(
                    type = LifecycleWaitingType.valueOf(parcel.readString()))

            override fun newArray(size: Int): Array<ParcelableLifecycleWaitingReason?> = arrayOfNulls(size)
        }
    }
}
