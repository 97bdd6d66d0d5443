/*
 * Lists the stages of the iProov flow. A stage can travel in a Parcel as its name and is rebuilt
 * with valueOf through the CREATOR field that Android looks up.
 */
package com.ixrerex.iproov.presentation

import android.os.Parcel
import android.os.Parcelable
import com.ixrerex.commons.PersistWith
import java.io.Serializable

@PersistWith("IproovState")
enum class IproovState : Serializable, Parcelable {
    UPFRONT_HELP,
    INITIALIZING,
    RUNNING,
    RETRY_HELP,
    PROGRESS,
    TOKEN_REQUEST,
    VALIDATE,
    ADD_PART;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<IproovState> {
        override fun createFromParcel(source: Parcel): IproovState {
            // A null string throws at the !!. A name that matches no constant makes valueOf throw
            // IllegalArgumentException.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<IproovState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IproovState> = ParcelCreator()
    }
}
