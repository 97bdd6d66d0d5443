/*
 * Holds one outage message for a city; outage is false unless passed explicitly.
 */
package com.prironia.communication.api.outage.dto

import androidx.annotation.Keep

@Keep
data class OutageMessageDto(
    val _id: String,
    val city: OutageLocationDto,
    val title: String,
    val message: String,
    val outage: Boolean = false
)
