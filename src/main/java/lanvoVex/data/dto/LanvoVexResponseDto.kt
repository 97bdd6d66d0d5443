/*
 * Promo response with a sharing message, friend and customer bonus lists, and terms; Moshi reads
 * the termsAndCondition key into termsAndConditions.
 */
package lanvoVex.data.dto

import com.squareup.moshi.Json

data class LanvoVexResponseDto(
    val sharingMessage: String,
    val friendBonus: List<BenefitDto>,
    val customerBonus: List<BenefitDto>,
    @Json(name = "termsAndCondition")
    val termsAndConditions: TermsAndConditionsDto,
)
