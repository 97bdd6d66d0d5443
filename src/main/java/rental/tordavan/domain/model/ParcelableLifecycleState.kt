/*
 * Turns a lifecycle state into a parcelable value holding its type, an optional error reason and
 * an optional waiting reason. Enums are written as their names, and each nullable part is preceded
 * by an int marker: 0 for absent, 1 for present. writeToParcel and createFromParcel must keep the
 * same field order, and the nested waiting reason goes through its own parcel methods.
 */
package rental.tordavan.domain.model

import android.os.Parcel
import android.os.Parcelable
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType

/*
 * Cut-down, parcelable copy of the lifecycle information of a LifecycleState.
 */
data class ParcelableLifecycleState(
    val type: LifecycleStateType,
    val errorReason: LifecycleErrorReason? = null,
    val waitingReason: ParcelableLifecycleWaitingReason? = null,
) : Parcelable {

    /**
     * Keeps only the waiting reason's type, wrapped in ParcelableLifecycleWaitingReason; a null
     * waiting reason stays null.
     */
    constructor(lifecycleState: LifecycleState) : this(
        lifecycleState.type,
        lifecycleState.errorReason,
        lifecycleState.waitingReason?.let { ParcelableLifecycleWaitingReason(it.type) },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(type.name)

        // Example: with no error reason and a waiting reason present, the parcel holds the type
        // name, 0, 1, then the waiting type name.
        errorReason.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        waitingReason.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableLifecycleState> = object : Parcelable.Creator<ParcelableLifecycleState> {
            // Reads fields in write order; valueOf throws if a stored name matches no constant.
            override fun createFromParcel(parcel: Parcel): ParcelableLifecycleState =
                ParcelableLifecycleState(
                    LifecycleStateType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else LifecycleErrorReason.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else ParcelableLifecycleWaitingReason.CREATOR.createFromParcel(parcel),
                )

            override fun newArray(size: Int): Array<ParcelableLifecycleState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
