/*
 * Holds one named extra cost: its numeric value plus plain and legal descriptions.
 */
package pricing.flexprice.data.api.dto

data class AdditionalCostDto(
    val value: Double,
    val name: String,
    val description: String,
    val legalDescription: String
)
