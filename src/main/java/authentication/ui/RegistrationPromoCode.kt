/*
 * A Parcelable promo code paired with a country, written in place inside
 * RegistrationDeepLinkPayload.
 */
package authentication.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RegistrationPromoCode(
    val promoCode: String,
    val validCountry: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(promoCode)
        out.writeString(validCountry)
    }

    companion object CREATOR : Parcelable.Creator<RegistrationPromoCode> {
        /**
         * Both fields are non-null when written, so the !! reads hold for parcels this class
         * wrote.
         */
        override fun createFromParcel(parcel: Parcel) =
            RegistrationPromoCode(
                promoCode = parcel.readString()!!,
                validCountry = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<RegistrationPromoCode?> = arrayOfNulls(size)
    }
}
