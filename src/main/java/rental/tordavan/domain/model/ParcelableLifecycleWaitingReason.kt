/*
 * Wraps a lifecycle waiting type in a parcelable that stores only the enum's name, as one string.
 */
package rental.tordavan.domain.model

import android.os.Parcel
import android.os.Parcelable
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingType

data class ParcelableLifecycleWaitingReason(val type: LifecycleWaitingType) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // This string is what ParcelableLifecycleState's reader consumes after a presence marker
        // of 1.
        parcel.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableLifecycleWaitingReason> =
            object : Parcelable.Creator<ParcelableLifecycleWaitingReason> {
                // valueOf throws if the stored name matches no LifecycleWaitingType constant.
                override fun createFromParcel(parcel: Parcel): ParcelableLifecycleWaitingReason =
                    ParcelableLifecycleWaitingReason(LifecycleWaitingType.valueOf(parcel.readString()!!))

                override fun newArray(size: Int): Array<ParcelableLifecycleWaitingReason?> = arrayOfNulls(size)
            }
    }
}
