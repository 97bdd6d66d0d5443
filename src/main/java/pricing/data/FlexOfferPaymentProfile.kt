/*
 * Carries a payment profile's id, uuid, risk score and optional authorization amount across
 * Android parcels, so writeToParcel and PaymentProfileCreator must write and read the same fields
 * in the same order.
 */
package pricing.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import model.Amount

@Keep
data class FlexOfferPaymentProfile(
    val id: Long,
    val uuid: String?,
    val riskScore: FlexOfferPaymentProfileRiskScore = FlexOfferPaymentProfileRiskScore.UNKNOWN,
    val authorizationAmount: Amount?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(uuid)
            // The score is stored by name, so createFromParcel restores it with valueOf.
            writeString(riskScore.name)
            authorizationAmount?.let {
                // A 1 or 0 flag before the amount tells the reader whether Amount data follows.
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: run {
                writeInt(0)
            }
        }
    }

    class PaymentProfileCreator : Parcelable.Creator<FlexOfferPaymentProfile> {
        override fun createFromParcel(parcel: Parcel): FlexOfferPaymentProfile {
            return FlexOfferPaymentProfile(
                parcel.readLong(),
                parcel.readString(),
                FlexOfferPaymentProfileRiskScore.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Amount.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<FlexOfferPaymentProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FlexOfferPaymentProfile> = PaymentProfileCreator()
    }
}
