/*
 * For each connection state it receives, logs and asks the client's COW facade to unregister from
 * vehicle updates for the location's id; the state value itself is not inspected.
 */
package cow.cow_client

import androidUtils.LogScope
import cow.CowConnectionState
import app.logging3.Logger2 as Logger
import model.Location

class CowClientUnsubscribeVehiclesFromLocation3(
    private val location: Location,
    private val client: CowClient
) : (CowConnectionState) -> Unit {

    override fun invoke(it: CowConnectionState) {
        Logger.log(LogScope.COW, "Unregistering from all vehicles updates for $location")
        client.cowFacade.unregisterFromLocationVehicles(location.id)
    }
}
