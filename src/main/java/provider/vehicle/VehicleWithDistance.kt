package provider.vehicle

import model.Vehicle

/**
 * Pairs a vehicle with its distance, stored as a float.
 */
data class VehicleWithDistance(
    val vehicle: Vehicle,
    val distance: Float
)
