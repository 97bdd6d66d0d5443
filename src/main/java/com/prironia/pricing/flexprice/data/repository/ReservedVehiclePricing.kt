package com.prironia.pricing.flexprice.data.repository

import androidx.annotation.Keep
import com.prironia.pricing.data.RentalOffers

/**
 * Represents pricing offer for user selected vehicle
 */
@Keep
data class ReservedVehiclePricing(
    /**
     * Available rental offers
     */
    val rentalOffers: RentalOffers
)
