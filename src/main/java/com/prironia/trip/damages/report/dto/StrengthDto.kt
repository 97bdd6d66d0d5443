/*
 * Wraps the name of one strength option listed under a damage type.
 */
package com.prironia.trip.damages.report.dto

import androidx.annotation.Keep
import sysalio.velbetia.sdk.tv.b

@Keep
data class StrengthDto(
    @b(name = "value")
    val damageDimension: String
)
