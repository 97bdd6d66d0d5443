/*
 * Holds one rental location and its time; the address and both coordinates may each be null.
 */
package com.prironia.trips.domain.model

import androidx.annotation.Keep
import org.threeten.bp.LocalDateTime

@Keep
data class RentalPoint(
    val address: String?,
    val latitude: Double?,
    val longitude: Double?,
    val time: LocalDateTime,
)
