/*
 * Root of the damage tree, nesting categories, then damages, types and strengths, alongside
 * translations.
 */
package com.prironia.trip.damages.report.dto

import androidx.annotation.Keep
import sysalio.velbetia.sdk.tv.b

@Keep
data class DamagesTreeDto(
    @b(name = "categories")
    val damageCategories: List<DamageCategoryDto>,
    val translations: TranslationsDto,
)
