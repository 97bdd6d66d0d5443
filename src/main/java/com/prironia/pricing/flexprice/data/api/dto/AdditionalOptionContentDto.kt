/*
 * Holds the display content of an additional option. Moshi reads the JSON keys categoryIdentifier
 * and identifier into categoryId and iconId. Only category and categoryId may be null.
 */
package com.prironia.pricing.flexprice.data.api.dto

import com.squareup.moshi.Json

data class AdditionalOptionContentDto(val id: Int,
                                      val category: String?,
                                      @Json(name = "categoryIdentifier") val categoryId: String?,
                                      val name: String,
                                      val description: String,
                                      val longDescription: String,
                                      @Json(name = "identifier") val iconId: String)
