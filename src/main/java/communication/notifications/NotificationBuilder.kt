/*
 * Preconfigured NotificationCompat.Builder. The primary constructor sets the shared small icon,
 * accent colour, lights, big-text style and auto-cancel. The secondary constructor turns a plain
 * Intent and request code into the content PendingIntent, then delegates to the primary one.
 * Callers can keep chaining builder setters afterwards to override any of these values.
 */
package communication.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import feature.notifications.R

open class NotificationBuilder @JvmOverloads constructor(context: Context,
                                                         channelId: String,
                                                         @StringRes titleRes: Int? = null,
                                                         title: String? = null,
                                                         message: String? = null,
                                                         pendingIntent: PendingIntent? = null,
                                                         largeIcon: Bitmap? = createDefaultLargeIcon(context)
) : NotificationCompat.Builder(context, channelId) {
    init {
        setSmallIcon(R.drawable.ic_notification_small)
        setLargeIcon(largeIcon)
        // An explicit title wins over titleRes. If both are null, checkNotNull throws
        // IllegalStateException, so every builder needs one of them.
        setContentTitle(checkNotNull(title ?: titleRes?.let { context.getString(it) }) { "Either title or titleRes must be set" })
        setContentText(message)
        setContentIntent(pendingIntent)
        setAutoCancel(true)
        setShowWhen(true)
        setOnlyAlertOnce(false)
        // The accent-coloured light is on for 1000 ms, then off for 1000 ms.
        setLights(ContextCompat.getColor(context, R.color.notification_accent), 1000, 1000)
        setColor(ContextCompat.getColor(context, R.color.notification_accent))
        setStyle(NotificationCompat.BigTextStyle()
            .setBigContentTitle(title)
            .bigText(message))
    }

    @JvmOverloads
    constructor(context: Context, channelId: String, @StringRes titleRes: Int? = null, title: String? = null, message: String? = null, intent: Intent, requestCode: Int, largeIcon: Bitmap? = createDefaultLargeIcon(context)) : this(context, channelId, titleRes, title, message, createContentIntent(intent, context, requestCode), largeIcon)


    companion object {
        // Decoded again on every construction that relies on the default. BitmapFactory returns
        // null when the resource can't be decoded, and then no large icon is shown.
        private fun createDefaultLargeIcon(context: Context): Bitmap? {
            return BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large)
        }

        // With FLAG_UPDATE_CURRENT, a later call with the same request code and an equal intent
        // updates the existing PendingIntent's extras instead of making a second one.
        // FLAG_IMMUTABLE stops the receiving side from changing it.
        private fun createContentIntent(intent: Intent, context: Context, requestCode: Int): PendingIntent {
            return PendingIntent.getActivity(context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
