/*
 * Carries a registration deep link's country, language, city, promo code and campaign data as a
 * Parcelable. writeToParcel and createFromParcel must handle fields in the same order: three
 * nullable strings, then each optional nested object behind an int flag.
 */
package authentication.ui

import android.os.Parcel
import android.os.Parcelable
import prebooking4.MarketingCampaignData

data class RegistrationDeepLinkPayload(
    val country: String?,
    val lang: String?,
    val city: String?,
    val promoCode: RegistrationPromoCode?,
    val marketingCampaignData: MarketingCampaignData?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(country)
        out.writeString(lang)
        out.writeString(city)
        // A lone 0 stands for null, and a 1 is followed by the nested fields. With only campaign
        // data present, the parcel holds three strings, 0, 1, then those fields.
        if (promoCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            promoCode.writeToParcel(out, flags)
        }
        if (marketingCampaignData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            marketingCampaignData.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RegistrationDeepLinkPayload> {
        /**
         * Fields are read in write order, and each flag int is consumed before the nested object
         * it guards.
         */
        override fun createFromParcel(parcel: Parcel) =
            RegistrationDeepLinkPayload(
                country = parcel.readString(),
                lang = parcel.readString(),
                city = parcel.readString(),
                promoCode = if (parcel.readInt() == 0) {
                    null
                } else {
                    RegistrationPromoCode.createFromParcel(parcel)
                },
                marketingCampaignData = if (parcel.readInt() == 0) {
                    null
                } else {
                    MarketingCampaignData.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<RegistrationDeepLinkPayload?> = arrayOfNulls(size)
    }
}
