/*
 * Broadcast receiver that runs the reservation notification worker once for each broadcast it
 * gets; createIntent builds the explicit intent that reaches it.
 */
package reservation.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import reservation.notification.ui.ReservationNotificationWorker

class ReservationNotificationUpdateReceiver : BroadcastReceiver() {
    /**
     * The intent's action and extras are ignored, so every broadcast enqueues the same work.
     */
    override fun onReceive(context: Context, intent: Intent) {
        ReservationNotificationWorker.enqueueWork(context)
    }

    companion object {
        fun createIntent(context: Context) = Intent(
            context,
            ReservationNotificationUpdateReceiver::class.java
        )
    }
}
