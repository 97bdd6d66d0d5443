/*
 * Routes one incoming push message and ignores null messages. Marketing messages go to a
 * replaceable handler, and uninstall-tracking messages are dropped. Every other message is
 * rebroadcast as an intent carrying its "context" and "body" data.
 */
package cloudmessaging.fcm

import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.firebase.messaging.RemoteMessage

class PushMessageDispatcher(private val context: Context) {

    /**
     * For a package named a.b, this gives the action a.b.fcm.action.CLOUD_MESSAGE_RECEIVED.
     */
    private val cloudMessageAction = context.packageName + ".fcm.action.CLOUD_MESSAGE_RECEIVED"
    private val broadcastPermission = context.packageName + ".BROADCAST"

    fun dispatch(message: RemoteMessage?) {
        if (message != null) {
            // The marketing check runs first, so a marketing message that also has the uninstall
            // key still reaches the handler.
            if (PushMessageMarketingInterceptor.isMarketingMessage(message)) {
                PushMessageMarketingInterceptor.marketingMessageHandler(message)
            } else if (message.data.isUninstallTracking()) {
                return
            } else {
                // A message without "context" is only logged. A missing "body" still sends the
                // intent, with a null extra.
                if (message.data["context"] != null) {
                    val intent = Intent()
                            .setAction(cloudMessageAction)
                            .putExtra("context", message.data["context"])
                            .putExtra("body", message.data["body"])

                    // Only receivers holding the package's BROADCAST permission get this intent.
                    context.sendBroadcast(intent, broadcastPermission)
                } else {
                    Log.e("FCMReceivingService", "context is missing")
                }

            }
        }
    }

    companion object {
        private fun Map<String, String>.isUninstallTracking() = containsKey("af-uinstall-tracking")

        /**
         * With the defaults, no message counts as marketing, so every message takes the regular
         * path until both vars are assigned.
         */
        object PushMessageMarketingInterceptor {

            /**
             * Interceptor for cloud marketing FCM push message
             */
            var isMarketingMessage: (RemoteMessage) -> Boolean = { false }

            /**
             * Cloud marketing message handler
             */
            var marketingMessageHandler: (RemoteMessage) -> Unit = {}
        }
    }
}
