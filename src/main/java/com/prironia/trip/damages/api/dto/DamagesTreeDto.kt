/*
 * The root of the damage tree: Moshi reads "categories" into damageCategories, alongside the
 * translations.
 */
package com.prironia.trip.damages.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class DamagesTreeDto(
    @Json(name = "categories")
    val damageCategories: List<DamageCategoryDto>,
    val translations: TranslationsDto
)
