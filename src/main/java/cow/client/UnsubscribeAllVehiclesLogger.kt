/*
 * For a connection state, logs and then asks the COW facade to unregister from all vehicle updates
 * for the location's id; the state value itself is never inspected.
 */
package cow.client

import androidUtils.LogScope

import cow.CowConnectionState

import model.Location

import rn.Logger

private class UnsubscribeAllVehiclesLogger(
    private val location: Location,
    private val client: CowClient
) : (CowConnectionState) -> Unit {
    override fun invoke(it: CowConnectionState) {
        Logger.log(LogScope.COW, "Unregistering from all vehicles updates for $location")
        client.cowFacade.unregisterFromLocationVehicles(location.id)
    }
}
