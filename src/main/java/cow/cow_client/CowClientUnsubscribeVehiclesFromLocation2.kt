/*
 * Logs at debug level, with the throwable attached, that unregistering from vehicle updates for
 * the given location failed; nothing is retried.
 */
package cow.cow_client

import androidUtils.LogScope
import app.logging3.Logger2 as Logger
import model.Location

class CowClientUnsubscribeVehiclesFromLocation2(
    private val location: Location
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.debug(LogScope.COW, "Unregistering from vehicle updates for location $location failed", it)
    }
}
