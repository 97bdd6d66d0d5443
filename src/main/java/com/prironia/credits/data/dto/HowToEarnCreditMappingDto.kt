/*
 * Per-legal-entity flags for earning credits by fueling, charging or inviting.
 */
package com.prironia.credits.data.dto

import androidx.annotation.Keep

@Keep
data class HowToEarnCreditMappingDto(
    val legalEntityId: Int,
    val fuel: Boolean,
    val charge: Boolean,
    val invite: Boolean
)
