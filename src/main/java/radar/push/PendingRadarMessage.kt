/*
 * Holds at most one radar push message, which put stores and take hands out once.
 */
package radar.push

import push.RadarPushMessage
import java.util.concurrent.atomic.AtomicReference

@javax.inject.Singleton
class PendingRadarMessage {
    private val pendingMessage: AtomicReference<RadarPushMessage?> = AtomicReference()

    fun take(): RadarPushMessage? {
        // The atomic swap clears the slot, so a second take returns null.
        return pendingMessage.getAndSet(null)
    }

    fun put(message: RadarPushMessage?) {
        pendingMessage.set(message)
    }
}
