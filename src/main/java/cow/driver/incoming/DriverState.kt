/*
 * Lists the states a driver can be in and makes them Parcelable by writing only the constant's
 * name, so the Creator can rebuild the constant with valueOf.
 */
package cow.driver.incoming

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class DriverState : Parcelable {
    UNDEFINED,
    STARTRENTALPENDING,
    IDLE,
    TRIP,
    ENDRENTALPENDING,
    INSTOPOVER;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<DriverState> {
        /**
         * Throws if the parcel holds null or a name that no constant matches.
         */
        override fun createFromParcel(parcel: Parcel) = DriverState.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<DriverState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverState> = Creator()
    }
}
