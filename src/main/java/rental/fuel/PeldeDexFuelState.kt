/*
 * Immutable snapshot of a rented vehicle's fuel level and low-fuel flags.
 */
package rental.fuel

data class PeldeDexFuelState(
    val progress: Int,
    val isElectric: Boolean,
    val isStationBased: Boolean,
    val isBelowThreshold: Boolean
)
