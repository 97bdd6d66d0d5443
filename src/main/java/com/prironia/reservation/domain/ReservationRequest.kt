/*
 * Immutable request pairing a vehicle with its pricing, which may be null, and an invokeTordaVan
 * flag that defaults to true when omitted.
 */
package com.prironia.reservation.domain

import androidx.annotation.Keep

import com.prironia.model.Vehicle
import com.prironia.pricing.data.RentalOffers

@Keep
data class ReservationRequest @JvmOverloads constructor (
    val vehicle: Vehicle,
    val vehiclePricing: RentalOffers?,
    val invokeTordaVan: Boolean = true
)
