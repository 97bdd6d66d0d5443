/*
 * Holds display text for one additional option, read by Moshi; categoryId and iconId come from the
 * JSON keys categoryIdentifier and identifier.
 */
package pricing.flexprice.data.api.dto

import com.squareup.moshi.Json

data class AdditionalOptionContentDto(
    val id: Int,
    val category: String?,
    @Json(name = "categoryIdentifier") val categoryId: String?,
    val name: String,
    val description: String,
    val longDescription: String,
    @Json(name = "identifier") val iconId: String
)
