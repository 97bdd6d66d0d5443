/*
 * Keeps the reservation notification in step with a stream of payloads. An emission with a null
 * payload cancels the notification through the handler, and any other payload shows it.
 */
package com.prironia.reservation.notification.ui

import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.interactor.NotificationInteractor
import sysalio.velbetia.sdk.reservationnotification.ReservationNotificationHandler
import sysalio.velbetia.sdk.supervisor.Supervisor
import com.prironia.rx.observers.subscribeObservableStrictly

class ReservationNotificationSupervisor(
        private val notificationInteractor: NotificationInteractor,
        private val reservationNotificationHandler: ReservationNotificationHandler,
        private val mainThread: u
) : Supervisor {

    override fun start() {

        val notifications = notificationInteractor.notificationPayloads().M0(mainThread)

        // The lambda destructures each emitted item, so its first component is the payload.
        notifications.subscribeObservableStrictly { (payload) ->
            if (payload == null)
                reservationNotificationHandler.cancelNotification()
            else
                reservationNotificationHandler.showNotification(payload)
        }
    }
}
