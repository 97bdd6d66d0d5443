package cow.location

import alvarix.CowLog
import cow.DataStore
import cow.communication.MessageSender

/**
 * Subscribes the COW connection to the vehicle lists of locations. It tracks the subscribed
 * locations so a repeat register first unsubscribes; the set is unsynchronized, so calls must come
 * from one thread.
 */
class LocationServiceImpl(private val messageSender: MessageSender) : LocationRequests {

    private val subscribedToLocationsId = HashSet<Long>()

    override fun registerToLocationVehicles(locationId: Long) {
        if (subscribedToLocationsId.contains(locationId)) {
            CowLog.i(TAG, "Vehicle list for location $locationId was subscribed before - unregistering first")
            unregisterFromLocationVehicles(locationId)
        }
        CowLog.i(TAG, "Subscribing for vehicle list of location $locationId")
        messageSender.subscribeToVehicleListDeltaUpdates(locationId)
        messageSender.subscribeToConnectedVehicles(locationId)
        messageSender.subscribeToStationBasedConnectedVehicles(locationId)
        messageSender.subscribeToStationBasedVehicleListDeltaUpdates(locationId)
        subscribedToLocationsId.add(locationId)
    }

    /**
     * Also for a location never registered: all four unsubscribes are sent and the cached vehicle
     * list is dropped, so a later register starts from an empty list.
     */
    override fun unregisterFromLocationVehicles(locationId: Long) {
        messageSender.unsubscribeFromConnectedVehicles(locationId)
        messageSender.unsubscribeFromVehicleListDeltaUpdates(locationId)
        messageSender.unsubscribeFromStationBasedConnectedVehicles(locationId)
        messageSender.unsubscribeFromStationBasedVehicleListDeltaUpdates(locationId)
        DataStore.dropVehicleList(locationId)
        subscribedToLocationsId.remove(locationId)
    }

    private companion object {
        const val TAG = "LocationServiceImpl"
    }
}
