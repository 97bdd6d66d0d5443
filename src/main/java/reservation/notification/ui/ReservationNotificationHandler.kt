/*
 * Shows and hides the vehicle reservation notification by subscribing or unsubscribing a
 * Reservation topic on the router, and keeps a one-minute update alarm in step with it. Both
 * public methods cancel the alarm first, so show replaces a pending alarm instead of adding a
 * second, and hide leaves none behind. The pending intent is rebuilt on each call rather than
 * stored, so cancelling only works if every build matches.
 */
package reservation.notification.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import androidUtils.LogScope
import app.config.NotificationRouter
import scopes.ApplicationScope
import app.logging3.Logger2
import reservation.notification.NotificationPayload
import reservation.notification.ReservationNotificationUpdateReceiver
import java.util.concurrent.TimeUnit

@ApplicationScope
class ReservationNotificationHandler(
    private val context: Context,
    private val notifications: NotificationRouter,
    private val alarmManager: AlarmScheduler) {

    companion object {
        /**
         * Used by both scheduling and cancelling; changing it in one place only would leave old
         * alarms uncancellable.
         */
        private const val ALARM_REQUEST_CODE = 1122
    }

    private fun createPendingIntent(): PendingIntent = PendingIntent.getBroadcast(
        context,
        ALARM_REQUEST_CODE,
        ReservationNotificationUpdateReceiver.createIntent(context),
        PendingIntent.FLAG_IMMUTABLE
    )

    private fun scheduleAlarm() {
        val pendingIntent = createPendingIntent()
        // One minute converts to 60000 milliseconds.
        val minuteInMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)

        // Send the update broadcast one minute from now.
        val nextShowTime = System.currentTimeMillis() + minuteInMillis
        // RTC fires on wall-clock time without waking the device.
        alarmManager.schedule(AlarmManager.RTC, nextShowTime, pendingIntent)
    }

    private fun cancelAlarm() {
        val pendingIntent = createPendingIntent()

        // Cancels the intent itself as well as handing it to the scheduler's cancel.
        pendingIntent.cancel()
        alarmManager.cancel(pendingIntent)
    }

    /** Hide the existing notification. */
    fun hide() {
        cancelAlarm()
        Logger2.info(LogScope.RESERVATION, "Hiding vehicle reservation notification.", null)
        notifications.unsubscribe(NotificationRouter.NotificationTopic.Reservation::class.java)
    }

    /** Shows the notification and schedules an update in one minute. */
    fun show(notificationPayload: NotificationPayload) {
        // Clears any earlier alarm before a fresh one is scheduled a minute from now.
        cancelAlarm()
        scheduleAlarm()
        Logger2.info(LogScope.RESERVATION, "Showing vehicle reservation notification.", null)
        notifications.subscribe(NotificationRouter.NotificationTopic.Reservation(notificationPayload))
    }
}
