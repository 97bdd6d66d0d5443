/*
 * Pairs a reserved vehicle with a loyalty tier; data-class equality compares both fields.
 */
package map.panel

import loyalty.data.LoyaltyTierDto
import reservation.model.ReservedVehicle

data class OvernightReservationWrapper(
    val reservedVehicle: ReservedVehicle,
    val loyaltyTierDto: LoyaltyTierDto
)
