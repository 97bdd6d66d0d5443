/*
 * Groups a VIN with a latitude and longitude for a reservation request.
 */
package com.prironia.reservation.data.dto

import androidx.annotation.Keep

@Keep
data class CreateReservationRequest(
    val vin: String,
    val latitude: Double,
    val longitude: Double
)
