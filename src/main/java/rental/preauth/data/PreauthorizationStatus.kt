/*
 * Represents the status of a preauthorization as four Parcelable outcomes, each implementing
 * parceling by hand. Every variant has a CREATOR that reads exactly what its writeToParcel wrote.
 * Success and Timeout are singletons whose parcel form is just a placeholder int 1. Failure and
 * SuccessWithStatus each write a single string.
 */
package rental.preauth.data

import android.os.Parcel
import android.os.Parcelable

sealed class PreauthorizationStatus : Parcelable {
    /**
     * The private constructor leaves instance as the only Success, so reading from a parcel
     * returns that same object and identity checks still hold.
     */
    class Success private constructor() : PreauthorizationStatus() {

        companion object {

            @JvmField
            val instance = Success()

            @JvmField
            val CREATOR: Parcelable.Creator<Success> = object : Parcelable.Creator<Success> {
                override fun createFromParcel(parcel: Parcel): Success {
                    // Reads the placeholder int only to advance the parcel; its value is ignored.
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * reasonLocalized may be null; writeString and readString carry null through, so a Failure
     * without a reason round-trips intact.
     */
    data class Failure(val reasonLocalized: String?) : PreauthorizationStatus() {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Failure> = object : Parcelable.Creator<Failure> {
                override fun createFromParcel(parcel: Parcel) =
                    Failure(parcel.readString())

                override fun newArray(size: Int): Array<Failure?> =
                    arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(reasonLocalized)
        }
    }

    data class SuccessWithStatus(val status: String) : PreauthorizationStatus() {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SuccessWithStatus> = object :
                    Parcelable.Creator<SuccessWithStatus> {
                override fun createFromParcel(parcel: Parcel): SuccessWithStatus {
                    // status is non-null, so a null read here throws a NullPointerException
                    // through !!; writeToParcel cannot write null because the property type
                    // forbids it.
                    return SuccessWithStatus(parcel.readString()!!)

                }

                override fun newArray(size: Int): Array<SuccessWithStatus?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status)
        }
    }

    /**
     * A singleton like Success, parceled the same way with an ignored placeholder int.
     */
    class Timeout private constructor() : PreauthorizationStatus() {

        companion object {
            @JvmField
            val instance = Timeout()

            @JvmField
            val CREATOR = object : Parcelable.Creator<Timeout> {
                override fun createFromParcel(parcel: Parcel): Timeout {
                    parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<Timeout?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
