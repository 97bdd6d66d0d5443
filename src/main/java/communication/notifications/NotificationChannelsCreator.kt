/*
 * Registers the app's fixed set of notification channels with Android's NotificationManager on API
 * 26 and above. Each private create*Channel method builds one NotificationChannel with its ID,
 * localised name and importance, plus optional sound, vibration, lights and description.
 * createNotificationChannels first deletes two IDs that are no longer used, then registers all
 * nine channels in one call. The companion constants are the IDs that notifications have to be
 * posted to.
 */
package communication.notifications

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import feature.notifications.R
import javax.inject.Singleton

/**
 * When an ID is registered again, Android keeps the existing channel's importance, sound and
 * vibration and refreshes only its name and description. Changing those behaviours for users who
 * already have a channel therefore needs a new ID.
 */
@Singleton
class NotificationChannelsCreator(private val context: Context) {
    @TargetApi(26)
    private fun createAccountInfoChannel(): NotificationChannel {
        val channel = NotificationChannel(ACCOUNT_INFORMATION_CHANNEL_ID,
                context.getString(R.string.notification_channel_account_information),
                NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableVibration(true) // enables vibrate, but sets it to system default
        channel.enableLights(true)
        // A pattern with one value holds only the starting delay of 0 ms, with no on-period after
        // it.
        channel.vibrationPattern = longArrayOf(0L)
        channel.description = context.getString(R.string.notification_channel_account_information_description)
        return channel
    }


    @TargetApi(26)
    private fun createLoyaltyChannel(): NotificationChannel {
        // Only ID, name and importance are set; everything else keeps NotificationChannel's
        // defaults.
        val channel = NotificationChannel(LOYALTY_CHANNEL_ID,
                context.getString(R.string.notification_channel_loyalty),
                NotificationManager.IMPORTANCE_DEFAULT)
        return channel
    }


    @TargetApi(26)
    private fun createMarketingChannel(): NotificationChannel {
        val channel = NotificationChannel(MARKETING_CHANNEL_ID,
                context.getString(R.string.notification_channel_marketing),
                NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableVibration(true)
        channel.enableLights(true)
        channel.description = context.getString(R.string.notification_channel_marketing_description)
        return channel
    }

    @TargetApi(26)
    private fun createRadarChannel(): NotificationChannel {
        // IMPORTANCE_HIGH lets these notifications play a sound and appear as heads-up. The sound
        // is the app's bundled radar_alert raw resource, addressed through soundUri.
        val channel = NotificationChannel(RADAR_CHANNEL_ID,
                context.getString(R.string.notification_channel_radar),
                NotificationManager.IMPORTANCE_HIGH)
        channel.setSound(soundUri(R.raw.radar_alert), AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                .build())
        channel.enableVibration(true) // enables vibrate, but sets it to system default
        channel.enableLights(true)
        channel.description = context.getString(R.string.notification_channel_radar_description)
        return channel
    }

    @TargetApi(26)
    private fun createRefuelChannel(): NotificationChannel {
        // High importance with vibration, but there is no setSound call, so the channel keeps
        // NotificationChannel's default sound.
        val channel = NotificationChannel(REFUEL_CHANNEL_ID,
                context.getString(R.string.notification_channel_refuel),
                NotificationManager.IMPORTANCE_HIGH)
        channel.enableVibration(true)
        return channel
    }

    @TargetApi(26)
    private fun createRentalInfoChannel(): NotificationChannel {
        // IMPORTANCE_LOW shows the notification without sound; the request-logs channel below
        // works the same way.
        val channel = NotificationChannel(RENTAL_INFO_CHANNEL_ID,
                context.getString(R.string.notification_channel_rental_info),
                NotificationManager.IMPORTANCE_LOW)
        return channel
    }


    @TargetApi(26)
    private fun createRequestLogsChannel(): NotificationChannel {
        val channel = NotificationChannel(REQUEST_LOGS_CHANNEL_ID,
                context.getString(R.string.notification_channel_request_logs),
                NotificationManager.IMPORTANCE_LOW)
        return channel
    }


    @TargetApi(26)
    private fun createReservationChannel(): NotificationChannel {
        val channel = NotificationChannel(
                RESERVATION_CHANNEL_ID,
                context.getString(R.string.notification_channel_reservation),
                NotificationManager.IMPORTANCE_LOW)
        // Uses the same one-value pattern as the account channel, on an otherwise default
        // low-importance channel.
        channel.vibrationPattern = longArrayOf(0L)
        return channel
    }

    private fun soundUri(soundResource: Int): Uri {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://"
                + context.packageName
                + "/"
                + soundResource)
    }

    @TargetApi(26)
    private fun createWarningsChannel(): NotificationChannel {
        val channel = NotificationChannel(WARNINGS_CHANNEL_ID,
                context.getString(R.string.notification_channel_warnings),
                NotificationManager.IMPORTANCE_HIGH)
        // Plays the device's chosen default notification sound rather than a bundled file, tagged
        // as a notification event.
        channel.setSound(
                Settings.System.DEFAULT_NOTIFICATION_URI,
                AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                        .build())
        channel.enableVibration(true) // enables vibrate, but sets it to system default
        channel.enableLights(true)
        channel.description = context.getString(R.string.notification_channel_warnings_description)
        return channel
    }

    @TargetApi(26)
    fun createNotificationChannels() {
        // Channels exist only from API 26 (O). @TargetApi only silences lint, so this early return
        // is what keeps older devices away from the channel APIs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Deleting these IDs removes those channels and their user settings from the system;
        // neither ID matches any current constant.
        manager.deleteNotificationChannel("MARKETING")
        manager.deleteNotificationChannel("INFORMATION")
        manager.createNotificationChannels(listOf(
            createRadarChannel(),
            createLoyaltyChannel(),
            createAccountInfoChannel(),
            createReservationChannel(),
            createWarningsChannel(),
            createMarketingChannel(),
            createRentalInfoChannel(),
            createRefuelChannel(),
            createRequestLogsChannel()
        ))
    }

    /**
     * On API 26 and above, a notification posted to an ID that is not registered here is not
     * shown, so builders' channelId values must come from this list.
     */
    companion object {
        const val LOYALTY_CHANNEL_ID: String = "LOYALTY"
        const val RENTAL_INFO_CHANNEL_ID: String = "RENTAL_INFO"
        const val RESERVATION_CHANNEL_ID: String = "RESERVATION"
        const val MARKETING_CHANNEL_ID: String = "MARKETING_v2"
        const val WARNINGS_CHANNEL_ID: String = "WARNINGS"
        const val ACCOUNT_INFORMATION_CHANNEL_ID: String = "ACCOUNT_INFORMATION"
        const val REQUEST_LOGS_CHANNEL_ID: String = "REQUEST_LOGS_CHANNEL_ID"
        const val RADAR_CHANNEL_ID: String = "RADAR"
        const val REFUEL_CHANNEL_ID: String = "REFUEL"
    }
}
