package com.prironia.lanvoVex.data.dto

import com.squareup.moshi.Json

/**
 * Lists are empty, not null, when the server sends no bonuses of that kind.
 */
data class LanvoVexResponseDto(
    val sharingMessage: String,
    val friendBonus: List<BenefitDto>,
    val customerBonus: List<BenefitDto>,
    // The JSON key differs from the property name.
    @Json(name = "termsAndCondition")
    val termsAndConditions: TermsAndConditionsDto
)
