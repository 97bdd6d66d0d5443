/*
 * Pairs a location name with its integer id, used as OutageMessageDto's city.
 */
package com.prironia.communication.api.outage.dto

import androidx.annotation.Keep

@Keep
data class OutageLocationDto(
    val locationName: String,
    val locationId: Int
)
