package cow.location

/**
 * Subscribes to the vehicles of a location; locations are identified by a Long id.
 */
interface LocationRequests {
    fun registerToLocationVehicles(locationId: Long)
    fun unregisterFromLocationVehicles(locationId: Long)
}
