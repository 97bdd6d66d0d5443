/*
 * Error callback that logs a failed unregistration from a location's vehicle updates, passing the
 * throwable to the logger so its details are kept.
 */
package cow.client

import androidUtils.LogScope

import model.Location

import rn.Logger

private class UnsubscribeFailureLogger(private val location: Location) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.error(LogScope.COW,
            "Unregistering from vehicle updates for location $location failed",
            it)
    }
}
