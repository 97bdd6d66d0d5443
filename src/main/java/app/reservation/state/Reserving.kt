package app.reservation.state

import model.Vehicle

/**
 * Indicates the [Vehicle] that is currently being reserved.
 */
data class Reserving(
    val vehicle: Vehicle,
    val pricing: pricing.data.RentalOffers?,
    val paymentProfileId: Long?,
)
