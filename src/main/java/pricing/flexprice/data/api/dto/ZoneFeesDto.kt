/*
 * Named zone fee with minimum and maximum values plus optional legal text.
 */
package pricing.flexprice.data.api.dto

import androidx.annotation.Keep

@Keep
class ZoneFeesDto(
    val minValue: Double,
    val maxValue: Double,
    val name: String,
    val description: String,
    val legalDescription: String? = null
)
