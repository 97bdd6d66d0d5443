package com.prironia.pricing.flexprice.data.repository

import androidx.annotation.Keep

/**
 * Represents pricing offer for currently rented vehicle
 */
@Keep
data class RentedVehicleOffer(
    /**
     * Vehicle identification number
     */
    val vin: String,
    /**
     * Current rental offer for the vehicle
     */
    val offer: RentalOffer
)
