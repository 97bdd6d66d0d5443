/*
 * Holds an additional option's id, its price and its string value.
 */
package com.prironia.pricing.flexprice.data.api.dto

data class AdditionalOptionDto(val id: Int,
                               val price: Float,
                               val value: String)
