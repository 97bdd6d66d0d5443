/*
 * Holds only the name of a place where a damage can be located.
 */
package com.prironia.trip.damages.report.dto

import androidx.annotation.Keep
import sysalio.velbetia.sdk.tv.b

@Keep
data class DamageLocationDto(
    @b(name = "value")
    val name: String
)
