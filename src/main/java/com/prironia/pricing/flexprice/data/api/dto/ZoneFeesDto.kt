/*
 * Fee range from minValue to maxValue for a named zone; legalDescription defaults to null.
 */
package com.prironia.pricing.flexprice.data.api.dto

import androidx.annotation.Keep

@Keep
class ZoneFeesDto(
    val minValue: Double,
    val maxValue: Double,
    val name: String,
    val description: String,
    val legalDescription: String? = null
)
