/*
 * Models the outcome of creating a preauthorization as a Parcelable result that can be passed
 * between Android components. The three Created variants share an optional authorization UUID and
 * get their parceling from @Parcelize. Failure and Timeout implement Parcelable by hand, each
 * pairing writeToParcel with a CREATOR that reads fields back in the same order.
 */
package rental.preauth.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PreauthorizationCreationResult : Parcelable {

    sealed interface Created : PreauthorizationCreationResult {
        /**
         * Nullable in every Created variant, so callers must handle a success that has no UUID.
         */
        val authorizationUuid: String?

        @Parcelize
        data class Success(
            override val authorizationUuid: String?
        ) : Created

        @Parcelize
        data class SuccessWithStatus(
            override val authorizationUuid: String?,
            val status: String
        ) : Created

        @Parcelize
        data class SuccessAuthenticationRequired(
            override val authorizationUuid: String?,
            val webViewUrl: String
        ) : Created
    }

    data class Failure(val reasonLocalized: String?) : PreauthorizationCreationResult {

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

    /**
     * A private constructor makes this the single shared instance, so results can be compared by
     * identity against Timeout.instance.
     */
    class Timeout private constructor() : PreauthorizationCreationResult {

        companion object {
            @JvmField
            val instance = Timeout()

            @JvmField
            val CREATOR = object : Parcelable.Creator<Timeout> {
                override fun createFromParcel(parcel: Parcel): Timeout {
                    // Consumes the placeholder int written by writeToParcel to keep the parcel
                    // position aligned, then returns the shared instance instead of a new object.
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
