/*
 * Groups five string-to-string lookup maps read from one JSON object.
 */
package com.prironia.trip.damages.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Moshi maps the JSON keys category, item, itemLocation, strength and type onto these differently
 * named properties.
 */
@Keep
data class TranslationsDto(
    @Json(name = "category") val translationsCategory: Map<String, String>,
    @Json(name = "item") val translationDamage: Map<String, String>,
    @Json(name = "itemLocation") val translationDamageLocation: Map<String, String>,
    @Json(name = "strength") val translationDamageDimension: Map<String, String>,
    @Json(name = "type") val translationType: Map<String, String>
)
