/*
 * Thin wrapper over the system alarm manager, taken from the context once, that sets or cancels a
 * one-shot alarm for a PendingIntent.
 */
package reservation.notification.ui

import android.app.PendingIntent
import android.content.Context
import app.systemservices.alarmManager
import javax.inject.Singleton

@Singleton
class AlarmScheduler(context: Context) {

    private val alarmManager = context.alarmManager

    fun cancel(pendingIntent: PendingIntent) {
        alarmManager.cancel(pendingIntent)
    }

    fun schedule(rtc: Int, time: Long, pendingIntent: PendingIntent) {
        // The rtc argument is passed through unchanged as the alarm type.
        alarmManager.set(rtc, time, pendingIntent)
    }
}
