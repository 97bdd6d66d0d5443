/*
 * Holds an optional DPF price, which is null when absent.
 */
package pricing.flexprice.data.api.dto

data class StartPriceDto(
    val dpfPrice: AdditionalCostDto?,
)
