/*
 * Holds an offers response: option content, offers and a label read from the JSON key badgeType,
 * all nullable. @Keep stops code shrinking from removing or renaming the class.
 */
package com.prironia.pricing.flexprice.data.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OfferContainerDto(val additionalOptionsContent: List<AdditionalOptionContentDto>?,
                             val offers: List<OfferDto>?,
                             @Json(name = "badgeType") val globalOffersLabel: String?) {

    companion object {

        const val LABEL_TYPE_DISCOUNT = "DISCOUNT"
    }
}
