/*
 * Carries five optional campaign tracking values. fromUri reads them from a URI's query string,
 * appendUtmParams writes the non-null ones onto a URI builder, and the Parcelable methods move
 * them between components. writeToParcel and createFromParcel must list the fields in the same
 * order, because a parcel is read back by position.
 */
package prebooking4

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MarketingCampaignData(
    private val utmSource: String? = null,
    private val utmMedium: String? = null,
    private val utmCampaign: String? = null,
    private val utmContent: String? = null,
    private val cid: String? = null
) : Parcelable {

    /**
     * Appends only the values that are set, since a null value adds no key. For example, if only
     * utmSource is "x", the builder gains just utm_source=x.
     */
    fun appendUtmParams(builder: Uri.Builder) {
        builder.addParameter("utm_source", utmSource)
        builder.addParameter("utm_medium", utmMedium)
        builder.addParameter("utm_campaign", utmCampaign)
        builder.addParameter("utm_content", utmContent)
        builder.addParameter("cid", cid)
    }

    /**
     * Returns the builder in both branches, so the result can be chained. appendQueryParameter
     * encodes the value.
     */
    private fun Uri.Builder.addParameter(key: String, value: String?) = if (value != null) appendQueryParameter(key, value) else this
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(utmSource)
        parcel.writeString(utmMedium)
        parcel.writeString(utmCampaign)
        parcel.writeString(utmContent)
        parcel.writeString(cid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketingCampaignData> = object : Parcelable.Creator<MarketingCampaignData> {
            override fun createFromParcel(parcel: Parcel): MarketingCampaignData {
                return MarketingCampaignData(
                    utmSource = parcel.readString(),
                    utmMedium = parcel.readString(),
                    utmCampaign = parcel.readString(),
                    utmContent = parcel.readString(),
                    cid = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MarketingCampaignData?> {
                return Array(size, { null })
            }
        }

        /**
         * A parameter missing from the URI becomes null, so appendUtmParams later leaves it out.
         */
        fun fromUri(uri: Uri): MarketingCampaignData {
            return MarketingCampaignData(
                utmSource = uri.getQueryParameter("utm_source"),
                utmMedium = uri.getQueryParameter("utm_medium"),
                utmCampaign = uri.getQueryParameter("utm_campaign"),
                utmContent = uri.getQueryParameter("utm_content"),
                cid = uri.getQueryParameter("cid")
            )
        }
    }
}
