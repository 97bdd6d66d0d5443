/*
 * Stores NotificationPayload values through BaseStorage, which is given the ReactiveStorage, the
 * fixed key RESERVATION_NOTIFICATION_PAYLOAD and the payload class.
 */
package notification

import javax.inject.Singleton
import reservation.notification.NotificationPayload
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class NotificationPayloadStorage(
    private val reactiveStorage: ReactiveStorage
) : BaseStorage<NotificationPayload>(reactiveStorage, "RESERVATION_NOTIFICATION_PAYLOAD", NotificationPayload::class.java)
