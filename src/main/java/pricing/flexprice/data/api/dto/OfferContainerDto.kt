/*
 * Holds an offer response with offers, option content, reduced-offer payment profile ids and one
 * shared label.
 */
package pricing.flexprice.data.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import commonutils.extension.equalsIgnoreCase

/**
 * The label is read from badgeType, and preAuthorizationDescription defaults to null.
 */
@Keep
data class OfferContainerDto(
    val reducedOffersPaymentProfileIds: List<String>?,
    val additionalOptionsContent: List<AdditionalOptionContentDto>?,
    val offers: List<OfferDto>?,
    @Json(name = "badgeType") val globalOffersLabel: String?,
    @Json(name = "preauthorizationDescription") val preAuthorizationDescription: String? = null
) {
    /**
     * A null label yields false without running the string check.
     */
    fun isDiscounted(): Boolean = globalOffersLabel?.isDiscounted() ?: false

    companion object {
        const val LABEL_TYPE_DISCOUNT = "DISCOUNT"

        /**
         * Checks the label against "DISCOUNT" using equalsIgnoreCase.
         */
        fun String.isDiscounted() = this.equalsIgnoreCase(LABEL_TYPE_DISCOUNT)
    }
}
