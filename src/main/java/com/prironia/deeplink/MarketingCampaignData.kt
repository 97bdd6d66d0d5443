/*
 * Holds the UTM campaign values and cid taken from a deep link. fromUri reads them from query
 * parameters, and appendUtmParameters writes them back onto a Uri builder. The Parcelable methods
 * let the object travel in intents or bundles, and writeToParcel must keep the same field order
 * that createFromParcel reads.
 */
package com.prironia.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import sysalio.velbetia.sdk.b90.a

@a
data class MarketingCampaignData(
        val utmSource: String? = null,
        val utmMedium: String? = null,
        val utmCampaign: String? = null,
        val utmContent: String? = null,
        val cid: String? = null) : Parcelable {

    override fun describeContents() = 0

    /**
     * The fields must be written in the order the constructor arguments are read in
     * createFromParcel. writeString accepts null, so missing values come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(utmSource)
        out.writeString(utmMedium)
        out.writeString(utmCampaign)
        out.writeString(utmContent)
        out.writeString(cid)
    }

    /**
     * Only non-null fields are appended. A value taken from a link such as "?utm_source=" is an
     * empty string, not null, so it is still appended with an empty value.
     */
    fun appendUtmParameters(builder: Uri.Builder) {
        builder.run {
            appendParameter("utm_source", utmSource)
            appendParameter("utm_medium", utmMedium)
            appendParameter("utm_campaign", utmCampaign)
            appendParameter("utm_content", utmContent)
            appendParameter("cid", cid)
        }
    }

    @Suppress("unused")
    private class MarketingCampaignDataCreator : Parcelable.Creator<MarketingCampaignData> {
        override fun createFromParcel(parcel: Parcel) = MarketingCampaignData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<MarketingCampaignData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketingCampaignData> = MarketingCampaignDataCreator()

        /**
         * A missing parameter gives null. For example, "?utm_source=mail&cid=7" gives utmSource
         * "mail" and cid "7", with the other three fields null.
         */
        fun fromUri(uri: Uri): MarketingCampaignData {
            return MarketingCampaignData(
                    uri.getQueryParameter("utm_source"),
                    uri.getQueryParameter("utm_medium"),
                    uri.getQueryParameter("utm_campaign"),
                    uri.getQueryParameter("utm_content"),
                    uri.getQueryParameter("cid")
            )
        }

        /**
         * This helper is declared in the companion but is reachable from appendUtmParameters,
         * because the companion's private members are visible to the outer class.
         */
        private fun Uri.Builder.appendParameter(name: String, value: String?) {
            if (value != null) {
                appendQueryParameter(name, value)
            }
        }
    }
}
