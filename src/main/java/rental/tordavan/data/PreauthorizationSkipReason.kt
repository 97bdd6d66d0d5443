/*
 * Makes the enum Parcelable by writing its constant name, and CREATOR restores the constant with
 * valueOf.
 */
package rental.tordavan.data

import android.os.Parcel
import android.os.Parcelable

enum class PreauthorizationSkipReason : Parcelable {
    NoOffers,
    PreauthAmountZero,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<PreauthorizationSkipReason> {
        /**
         * A null string fails the !! check, and a name matching no constant makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): PreauthorizationSkipReason =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PreauthorizationSkipReason?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreauthorizationSkipReason> = ParcelCreator()
    }
}
