/*
 * Pairs a location id with the vehicle list reported for that location.
 */
package cow.vehiclelist

data class LocationBasedVehicleListUpdate(
        val locationId: Long,
        val vehicles: List<CowVehicle>
)
