/*
 * Wraps the damages API response, where each damage is a plain string.
 */
package com.prironia.trip.damages.api.dto

import androidx.annotation.Keep

@Keep
data class DamagesResponseDto(val damages: List<String>)
