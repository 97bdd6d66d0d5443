/*
 * Start price of an offer, holding an optional dpfPrice cost.
 */
package com.prironia.pricing.flexprice.data.api.dto

data class StartPriceDto(
        val dpfPrice: AdditionalCostDto?
)
