/*
 * Change set for a vehicle list: vehicles to add and VINs to remove.
 */
package cow.vehiclelist

data class VehiclesDelta(
    val added: List<CowVehicle>,
    val removedVins: List<String>
)
