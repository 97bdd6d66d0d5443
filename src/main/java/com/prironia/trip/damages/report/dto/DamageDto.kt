/*
 * One damage entry, with a name, an optional list of locations and its possible types.
 */
package com.prironia.trip.damages.report.dto

import androidx.annotation.Keep
import sysalio.velbetia.sdk.tv.b

@Keep
data class DamageDto(
    @b(name = "value")
    val name: String,
    @b(name = "itemLocations")
    val locations: List<DamageLocationDto>?,
    @b(name = "types")
    val types: List<DamageTypeDto>
)
