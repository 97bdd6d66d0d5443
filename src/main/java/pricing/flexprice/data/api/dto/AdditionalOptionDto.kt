/*
 * Pairs an additional option's id with its price and a string value.
 */
package pricing.flexprice.data.api.dto

data class AdditionalOptionDto(
    val id: Int,
    val price: Float,
    val value: String
)
