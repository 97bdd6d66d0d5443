/*
 * Decides whether a map vehicle should advertise a charging or fueling incentive by comparing its
 * fuel level with two thresholds.
 */
package map.marker.vehicle.data

import model.Vehicle
import provider.vehicle.RentabilityRequirement
import vehicle.FuelType

data class ReenergizeThresholds(
    private val fuelingThreshold: Int,
    private val chargingThreshold: Int,
) {
    enum class ReenergizeIncentive {
        FUELING,
        CHARGING,
        NONE,
    }

    /**
     * Gets the [ReenergizeIncentive] for given vehicle.
     */
    fun resolveIncentive(vehicle: Vehicle, userLoggedIn: Boolean): ReenergizeIncentive {
        // Only vehicles with no rentability requirement and no reservation, shown to a logged-in
        // user, can qualify; anything else gets NONE.
        if (vehicle.rentability == RentabilityRequirement.NoRequirement && vehicle.reservation == null && userLoggedIn) {
            return when (vehicle.fuelType) {
                // A vehicle with no fuel type gives null, which the elvis below turns into NONE.
                null -> null
                FuelType.ELECTRIC -> {
                    // Electric vehicles also need a location that allows customer charging; with
                    // chargingThreshold 20, fuelLevel 20 qualifies but 21 gives null and so NONE.
                    if (vehicle.fuelLevel <= chargingThreshold &&
                        vehicle.location.isCustomerChargingAllowed
                    ) {
                        ReenergizeIncentive.CHARGING
                    } else null
                }
                else -> {
                    if (vehicle.fuelLevel <= fuelingThreshold) {
                        ReenergizeIncentive.FUELING
                    } else null
                }
            }
                ?: ReenergizeIncentive.NONE
        }

        return ReenergizeIncentive.NONE
    }
}
