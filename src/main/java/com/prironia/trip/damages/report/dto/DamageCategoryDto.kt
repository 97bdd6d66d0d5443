/*
 * A named category that groups a list of damage entries in the damage tree.
 */
package com.prironia.trip.damages.report.dto

import androidx.annotation.Keep
import sysalio.velbetia.sdk.tv.b

@Keep
data class DamageCategoryDto(
    @b(name = "value")
    val name: String,
    @b(name = "items")
    val damages: List<DamageDto>
)
