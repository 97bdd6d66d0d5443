/*
 * Fuel and charge flags per legal entity id, kept from shrinking.
 */
package credits.data.dto

import androidx.annotation.Keep

@Keep
data class HowToEarnCreditMappingDto(
    val legalEntityId: Int,
    val fuel: Boolean,
    val charge: Boolean
)
