/*
 * Implements ServiceController on top of NotificationUtil. It puts a BmwSdkService in the
 * foreground with a rental progress notification, cancels that notification on stop, and shows
 * account message text.
 */
package app.platform

import android.app.Service
import communication.notifications.NotificationUtil
import app.config.ServiceController
import javax.inject.Singleton
import trip.garrario.bmw.service.BmwSdkService

@Singleton
class ForegroundNotificationController(
    private val notifications: NotificationUtil,
) : ServiceController {

    override fun <T : Service> attachService(service: T) {
        // Any Service other than BmwSdkService throws IllegalStateException through error().
        when (service) {
            is BmwSdkService -> service.startForeground(11, notifications.buildRentalInfoProgress())
            else -> error("implementation missing for $service")
        }
    }

    override fun stopService() {
        notifications.cancelProgressNotification()
    }

    override fun showNotification(title: String, message: String) {
        notifications.showAccountMessageText(title, message)
    }
}
