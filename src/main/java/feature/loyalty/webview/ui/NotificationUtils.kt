package feature.loyalty.webview.ui

import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Tells whether notifications on a channel can reach the user, combining the app-wide switch with
 * the channel's importance.
 */
fun NotificationManagerCompat.areNotificationsEnabled(channelId: String): Boolean {
    // Notification channels exist only from Android O onward. Older versions check only the
    // app-wide switch.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = getNotificationChannel(channelId)
        // A missing channel counts as enabled. Only IMPORTANCE_NONE disables an existing one.
        areNotificationsEnabled() && (channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE)
    } else {
        areNotificationsEnabled()
    }
}
