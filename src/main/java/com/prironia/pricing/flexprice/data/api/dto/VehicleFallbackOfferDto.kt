/*
 * Wraps the JSON offers array as a list of OfferDto entries.
 */
package com.prironia.pricing.flexprice.data.api.dto

import androidx.annotation.Keep

@Keep
data class VehicleFallbackOfferDto(val offers: List<OfferDto>)
