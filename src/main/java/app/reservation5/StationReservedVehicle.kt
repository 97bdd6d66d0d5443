/*
 * Immutable vehicle snapshot for a reservation. Equality covers every field, which lets the state
 * stream drop repeated submissions.
 */
package app.reservation5

import vehicle.Engine

data class StationReservedVehicle(
    val vin: String,
    val licencePlate: String,
    val imageUrl: String?,
    val vehicleName: String,
    val brandName: String,
    val isAutomatic: Boolean?,
    val seating: Int,
    val transmission: String?,
    val engineType: Engine,
    val fuelLevel: Int? = null
)
