/*
 * Fueling data with a string type and PIN, an integer level and mileage in kilometres.
 */
package com.prironia.cow.rental.incoming

import androidx.annotation.Keep

@Keep
data class FuelingInfo(
    val type: String,
    val level: Int,
    val mileageInKm: Int,
    val pin: String
)
