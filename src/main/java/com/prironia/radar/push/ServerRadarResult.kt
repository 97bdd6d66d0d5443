/*
 * Handles the radar result in the foreground while an activity has registered. For VehicleNotFound
 * it shows a toast, and for VehicleFound it opens MainActivity for the vehicle; either way it then
 * stops the radar. register first replays any message the repository holds, then listens for the
 * same action BackgroundRadarReceiver uses. Each unregister must follow a register, since
 * unregistering a receiver that is not registered throws.
 */
package com.prironia.radar.push

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import sysalio.velbetia.sdk.inject.Lazy
import sysalio.velbetia.sdk.interactor.RadarInteractor
import sysalio.velbetia.sdk.radar.PendingRadarMessageRepository

import com.prironia.R
import com.prironia.activity.MainActivity
import com.prironia.communication.notifications.NotificationUtil
import com.prironia.model.InputVehicle
import com.prironia.push.RadarPushMessage
import com.prironia.push.VehicleFound
import com.prironia.push.VehicleNotFound
import com.prironia.radar.push.BackgroundRadarReceiver.Companion.EXTRA_CM_RADAR_MESSAGE_NAME
import com.prironia.utils.ToastWrapper

class ServerRadarResult(
    private val activity: Activity,
    private val notificationUtil: NotificationUtil,
    private val radarInteractor: Lazy<RadarInteractor>,
    private val pendingRadarMessageRepository: Lazy<PendingRadarMessageRepository>
) {

    private fun handleRadarMessage(message: RadarPushMessage?){
        // Null and any other message type fall through silently, leaving the radar running.
        when (message) {
            is VehicleNotFound -> {
                ToastWrapper.show(activity, R.string.radar_vehicle_not_found)
                radarInteractor.get().stopRadar()
            }
            is VehicleFound -> {
                activity.startActivity(buildMainActivityIntent(activity, message))
                radarInteractor.get().stopRadar()
            }
        }
    }

    /**
     * Built once on first use, so register and unregister pass the same receiver instance.
     */
    private val radarReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Removes any radar notification already posted, such as the one RadarPushWorker
                // shows.
                notificationUtil.cancelRadarNotification()

                intent.getParcelableExtra<RadarPushMessage>(EXTRA_CM_RADAR_MESSAGE_NAME)
                    .also {
                        // Aborting an ordered broadcast keeps it from lower-priority receivers.
                        // This runs even when the extra is null.
                        this.abortBroadcast()
                    }?.also { message -> handleRadarMessage(message) }
            }
        }
    }

    fun register() {
        // Handles the message RadarPushWorker last saved before starting to listen for new
        // broadcasts.
        pendingRadarMessageRepository.get().load()?.also { message ->
            handleRadarMessage(message)
        }
        // Only senders holding BROADCAST_PERMISSION can reach this receiver.
        activity.registerReceiver(radarReceiver, BackgroundRadarReceiver.createIntentFilter(), BROADCAST_PERMISSION, null)
    }

    fun unregister() = activity.unregisterReceiver(radarReceiver)

    companion object {
        private const val BROADCAST_PERMISSION = "com.prironia.BROADCAST"

        private fun buildMainActivityIntent(context: Context, message: VehicleFound): Intent{
            val intent = MainActivity.createVehicleIntent(context, InputVehicle.fromCmMessage(message))
            // Any activities above an existing MainActivity in the task are finished before it is
            // shown.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            return intent
        }
    }
}
