/*
 * Subscribes and unsubscribes the vehicle updates of a location through MessageSender, tracking
 * which location ids are registered. Registering sends four subscriptions, for vehicle list deltas
 * and connected vehicles, each in plain and station-based form; unregistering sends the four
 * matching unsubscriptions.
 */
package cow.location

import alvarix.CowLog
import cow.DataStore
import cow.communication.MessageSender

class LocationServiceImpl(private val messageSender: MessageSender) : LocationRequests {

    private val subscribedToLocationsId = HashSet<Long>()

    override fun registerToLocationVehicles(locationId: Long) {
        // A repeat registration runs a full unregister first, which also drops the stored vehicle
        // list, before subscribing again.
        if (subscribedToLocationsId.contains(locationId)) {
            CowLog.i(LocationServiceImpl::class.java.simpleName,
                    "Vehicle list for location $locationId was subscribed before - unregistering first")
            unregisterFromLocationVehicles(locationId)
        }

        CowLog.i(LocationServiceImpl::class.java.simpleName, "Subscribing for vehicle list of location $locationId")

        messageSender.subscribeToVehicleListDeltaUpdates(locationId)
        messageSender.subscribeToConnectedVehicles(locationId)

        messageSender.subscribeToStationBasedConnectedVehicles(locationId)
        messageSender.subscribeToStationBasedVehicleListDeltaUpdates(locationId)

        subscribedToLocationsId.add(locationId)
    }

    override fun unregisterFromLocationVehicles(locationId: Long) {
        messageSender.unsubscribeFromConnectedVehicles(locationId)
        messageSender.unsubscribeFromVehicleListDeltaUpdates(locationId)

        messageSender.unsubscribeFromStationBasedConnectedVehicles(locationId)
        messageSender.unsubscribeFromStationBasedVehicleListDeltaUpdates(locationId)

        // This runs even for an id that was never registered; removing an absent id from the set
        // does nothing.
        DataStore.dropVehicleList(locationId)
        subscribedToLocationsId.remove(locationId)
    }
}
