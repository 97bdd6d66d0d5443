/*
 * Holds an optional payload; empty sets it to null, while of wraps a non-null payload.
 */
package reservation.notification.ui

import reservation.notification.NotificationPayload

data class ReservationState(val notificationPayload: NotificationPayload?) {

    companion object {

        fun empty(): ReservationState = ReservationState(null)

        fun of(notificationPayload: NotificationPayload): ReservationState = ReservationState(notificationPayload)
    }
}
