/*
 * Wraps an SDK lifecycle state (its type plus an optional error reason and an optional waiting
 * reason) so it can be passed through an Android Parcel. The secondary constructor copies a
 * LifecycleState and wraps its waiting reason in ParcelableLifecycleWaitingReason. writeToParcel
 * and CREATOR must read and write the fields in the same order: the type name first, then a 0/1
 * presence flag before each optional field.
 */
package com.prironia.rental.tordavan.domain.model

import android.os.Parcel
import android.os.Parcelable
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState

data class ParcelableLifecycleState(val type: de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType,
                                    val errorReason: LifecycleErrorReason? = null,
                                    val waitingReason: ParcelableLifecycleWaitingReason? = null) : Parcelable {

    constructor(lifecycleState: LifecycleState) : this(
            type = lifecycleState.type,
            errorReason = lifecycleState.errorReason ,
            waitingReason = lifecycleState.waitingReason?.let { ParcelableLifecycleWaitingReason(it.type) }
    )

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(type.name)
        // A 0/1 flag comes before each optional field so the reader knows whether a value follows;
        // for example, no error but a waiting reason is written as type name, 0, 1, waiting type
        // name.
        if (errorReason == null) writeInt(0) else run {
            writeInt(1)
            writeString(errorReason.name)
        }
        if (waitingReason == null) writeInt(0) else run {
            writeInt(1)
            waitingReason.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableLifecycleState> {
            override fun createFromParcel(parcel: Parcel) = ParcelableLifecycleState(
                    type = de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType.valueOf(parcel.readString()),
                    errorReason = if (parcel.readInt() == 0) null else LifecycleErrorReason.valueOf(parcel.readString()),
                    waitingReason = if (parcel.readInt() == 0) null else ParcelableLifecycleWaitingReason.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<ParcelableLifecycleState?> = arrayOfNulls(size)
        }
    }
}
