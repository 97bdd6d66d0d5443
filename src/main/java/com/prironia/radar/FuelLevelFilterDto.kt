/*
 * Holds a fuel level range as a minimum and a maximum float.
 */
package com.prironia.radar

import androidx.annotation.Keep

@Keep
data class FuelLevelFilterDto(
        val min: Float,
        val max: Float
)
