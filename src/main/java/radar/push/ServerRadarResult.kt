/*
 * Activity lifecycle hook that handles radar results while the activity is started. On start it
 * first takes any pending message from the repository and handles it, then registers a
 * permission-guarded receiver for the radar action; on stop it unregisters that same receiver.
 * Each received broadcast clears the empty-topic subscription, is aborted, and, if it carries a
 * message, is handled like the pending one: not found shows a toast, found registers navigation to
 * the vehicle screen, and both refresh the server radars.
 */
package radar.push

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android_base.AppIdentifiers
import android_base.BaseActivity
import android_base.ActivityLifecycle as LifecycleHook
import commonutils.ToastWrapper
import dagger.Lazy
import feature.radar.R
import app.radar.presentation.RadarActions
import model.InputVehicle
import navigation2.Router.Destination
import navigation2.Navigator2
import app.config.NotificationRouter
import app.config.NotificationRouter.NotificationTopic.EmptyTopic
import push.RadarPushMessage
import push.VehicleFound
import push.VehicleNotFound
import app.android.registerReceiverCompat
import scopes.Injectable

/**
 * Intercepts ordered radar broadcasts and aborts them.
 * It presents the found vehicle or shows a message that the vehicle was not found.
 */
@Injectable
class ServerRadarResult(
    private val activity: Activity,
    private val notificationUtil: NotificationRouter,
    private val radarInteractor: Lazy<RadarActions>,
    private val pendingRadarMessageRepository: Lazy<PendingRadarMessage>,
    private val screenFlow: Navigator2,
    private val appIdentifiers: AppIdentifiers,
) : LifecycleHook {
    /**
     * Lazy, so register and unregister work on one shared receiver instance; unregistering an
     * instance that was never registered throws IllegalArgumentException.
     */
    private val radarReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                notificationUtil.unsubscribe(EmptyTopic::class.java)

                val radarPushMessage = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(appIdentifiers.EXTRA_RADAR, RadarPushMessage::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<RadarPushMessage>(appIdentifiers.EXTRA_RADAR)
                }
                // For an ordered broadcast this stops delivery to lower-priority receivers; it
                // runs even when no message was found in the intent.
                abortBroadcast()

                if (radarPushMessage != null) handleRadarMessage(radarPushMessage)
            }
        }
    }

    override fun onStop(context: BaseActivity) {
        // Relies on onStart having run first, since unregistering a receiver that is not
        // registered throws.
        activity.unregisterReceiver(radarReceiver)
    }

    override fun onStart(context: BaseActivity) {
        // handle message from notification
        pendingRadarMessageRepository.get().take()?.let { handleRadarMessage(it) }

        // receive events from a broadcast
        context.registerReceiverCompat(
            receiver = radarReceiver,
            intentFilter = createRadarIntentFilter(),
            permission = appIdentifiers.PERMISSION_BROADCAST,
        )
    }

    private fun createRadarIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(appIdentifiers.INTENT_ACTION_RADAR)
        return filter
    }

    private fun handleRadarMessage(radarMessage: RadarPushMessage) {
        // Any other message type falls through with no toast, navigation or refresh.
        when (radarMessage) {
            is VehicleNotFound -> {
                ToastWrapper.show(activity, R.string.radar_vehicle_not_found)
                radarInteractor.get().refreshServerRadars()
            }
            is VehicleFound -> {
                // Navigation to the vehicle screen is registered rather than performed directly;
                // the vehicle's origin (the radar) marks where it came from.
                screenFlow.registerTarget(
                    Destination.ShowInputVehicle(InputVehicle.fromPushMessage(radarMessage), clearTop = true)
                )
                radarInteractor.get().refreshServerRadars()
            }
        }
    }
}
