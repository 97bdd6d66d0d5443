/*
 * Holds one additional cost as an amount with a name, a description and legal wording.
 */
package com.prironia.pricing.flexprice.data.api.dto

data class AdditionalCostDto(val value: Double,
                             val name: String,
                             val description: String,
                             val legalDescription: String)
