/*
 * Declares subscribing to and unsubscribing from a location's vehicle updates by id.
 */
package cow.location

interface LocationRequests {

    fun registerToLocationVehicles(locationId: Long)
    fun unregisterFromLocationVehicles(locationId: Long)
}
