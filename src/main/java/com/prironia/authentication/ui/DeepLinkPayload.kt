/*
 * Parcelable holder for an optional promo code and optional marketing campaign data.
 */
package com.prironia.authentication.ui

import android.os.Parcelable
import com.prironia.deeplink.MarketingCampaignData
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepLinkPayload(
    val promoCode: RegistrationPromoCode?,
    val marketingCampaignData: MarketingCampaignData?
) : Parcelable
