/*
 * Wraps a list of OfferDto entries; @Keep stops code shrinkers from removing or renaming it.
 */
package pricing.flexprice.data.api.dto

import androidx.annotation.Keep

@Keep
data class VehicleFallbackOfferDto(
    val offers: List<OfferDto>,
)
