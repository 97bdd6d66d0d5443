/*
 * Subscribes by topic instance, unsubscribes by topic class, and reports one overall Boolean via
 * isSubscribed().
 */
package app.config

import radar2.RadarNotificationInfo
import reservation.notification.NotificationPayload

interface NotificationRouter {
    sealed interface NotificationTopic {
        data class Reservation(val payload: NotificationPayload) : NotificationTopic
        data class RadarSuccess(val info: RadarNotificationInfo) : NotificationTopic
        object OtherTopic : NotificationTopic
        object EmptyTopic : NotificationTopic
    }

    fun subscribe(topic: NotificationTopic)
    /**
     * Takes a vararg of classes, so one call can drop several topic kinds.
     */
    fun unsubscribe(vararg topic: Class<out NotificationTopic>)
    fun isSubscribed(): Boolean
}
