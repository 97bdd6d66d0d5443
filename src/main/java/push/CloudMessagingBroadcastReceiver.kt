/*
 * Receives push messages as broadcasts, parses them into PushNotification variants and routes each
 * one to a NotificationUtil display call, a radar broadcast or a log upload job. onReceive reads
 * the topic and body extras, injects the @Inject fields, then hands parsing and dispatch to
 * presentPushNotification. Injection must run before moshi or notificationUtil is touched.
 * dispatchEvent is the single routing point: a when over the PushNotification types, with
 * localized notifications further split by their numeric id.
 */
package push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidUtils.LogScope
import android_base.AppIdentifiers
import com.squareup.moshi.Moshi
import communication.notifications.NotificationUtil
import app.config.FeatureToggle
import app.injection2.AnvilInjectorHolder
import javax.inject.Inject
import kotlin.Lazy
import log.remote.SendAppLogsWorker
import app.logging3.LogScope2
import app.logging3.Logger2
import push.ui.PushNotification
import push.ui.parsePushNotification
import push.ui.presentPushNotification
import app.android.getStringResourceIdOrNull
import javax.inject.Singleton

class CloudMessagingBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notificationUtil: NotificationUtil

    @Inject
    lateinit var welroNiaFlow: FeatureToggle

    /**
     * This is a kotlin.Lazy, so the Moshi instance is obtained only when a message is actually
     * parsed, through moshi.value.
     */
    @Inject
    lateinit var moshi: Lazy<Moshi>

    @Inject
    lateinit var appIdentifiers: AppIdentifiers

    private fun handleUpdate(message: PushNotification.LocalizedNotification) {
        notificationUtil.showWarning(message.title, message.message)
    }

    private fun handleReminder(message: PushNotification.LocalizedNotification) {
        notificationUtil.showAlert(message.title, message.message)
    }

    private fun handleDismiss(message: PushNotification.LocalizedNotification) {
        notificationUtil.showRequestLogsNotification(message.title, message.message)
    }

    private fun handleSilent(message: PushNotification.LocalizedNotification) {
        notificationUtil.showTroubleNotice(message.title, message.message)
    }

    private fun showBanner(message: PushNotification.LocalizedNotification) {
        notificationUtil.showAccountActionNotice(message.title, message.message)
    }

    private fun showPopup(message: PushNotification.LocalizedNotification) {
        notificationUtil.showAccountEvent(message.title, message.message)
    }

    private fun handleRemoteAction(message: PushNotification.LocalizedNotification) {
        notificationUtil.showGenericAlert(message.title, message.message)
    }

    /**
     * resumeAppOnNotificationAction defaults to false; in dispatchEvent only id 17 passes true.
     */
    private fun startAction(message: PushNotification.LocalizedNotification, resumeAppOnNotificationAction: Boolean = false) {
        notificationUtil.showLocalizedNotification(message.id, message.title, message.message, resumeAppOnNotificationAction)
    }

    private fun handleOpen(event: PushNotification.VoucherResult) {
        notificationUtil.showAccountAlert(event.title, event.message)
    }

    /**
     * A single when covers each message type; each branch ends in one display call, a radar
     * broadcast or a log upload.
     */
    private fun dispatchEvent(context: Context, message: PushNotification) {
        when (message) {
            is PushNotification.VoucherResult -> handleOpen(message)
            is PushNotification.RadarTriggered -> broadcastToRadar(context, message)
            // Localized notifications are dispatched by their numeric type id
            is PushNotification.LocalizedNotification -> when (message.id) {
                // Ids not listed in this inner when match no branch and nothing happens, so an
                // unknown localized id is dropped without notice.
                17 -> startAction(message, true)
                24 -> handleUpdate(message)
                25 -> handleReminder(message)
                20 -> notificationUtil.showAccountStatus(message)
                8 -> showPopup(message)
                6 -> handleSilent(message)
                16 -> showBanner(message)
                9 -> handleRemoteAction(message)
                10 -> handleDismiss(message)
                // Ids 13, 14 and 15 share the same path as 17, but with
                // resumeAppOnNotificationAction left at false.
                13, 14, 15 -> startAction(message)
            }
            is PushNotification.TestPush -> notificationUtil.showTestPushReceived(message.payload)
            is PushNotification.SilentNotification -> scheduleLogsUpload(context)
            is PushNotification.CreditCardExpiredNotification -> notificationUtil.showCreditCardWarning(message)
            is PushNotification.CreditsGrantedNotification -> notificationUtil.showBookingStatus(message)
            is PushNotification.PreAuthNotification -> notificationUtil.showAccountMessage(message)
            is PushNotification.PreAuthRequiredNotification -> notificationUtil.showAccountNotice(message)
            is PushNotification.FuelStationArrivalNotification -> notificationUtil.showRefuelNotification(message)
            is PushNotification.WelroNiaSuccess -> notificationUtil.showRefuelEvent(message);
            // These two cases are matched by equality rather than by type, and they differ only in
            // the flag passed to showRefuelTimeout.
            PushNotification.DismissedNotification -> notificationUtil.showRefuelTimeout(false)
            PushNotification.EmptyNotification -> notificationUtil.showRefuelTimeout(true)
            is PushNotification.InvoiceAvailable -> notificationUtil.showInvoiceAvailable(message)
            is PushNotification.PayableInvoiceAvailable -> notificationUtil.showPayableInvoiceAvailable(message)
        }
    }

    private fun buildRadarIntent(radarPushMessage: RadarPushMessage, context: Context): Intent {
        val intent = Intent()
        // Limited to the app's package, so both the open screen's receiver and the background
        // radar receiver get it.
        intent.setPackage(context.packageName)
        // Both the action and the extra key come from appIdentifiers, so a receiver must use the
        // same values to match and read this intent.
        intent.action = appIdentifiers.INTENT_ACTION_RADAR
        // RadarPushMessage is Parcelable, which is what lets it travel as an intent extra.
        intent.putExtra(appIdentifiers.EXTRA_RADAR, radarPushMessage)
        return intent
    }

    /**
     * The broadcast is ordered, so matching receivers get it one after another rather than all at
     * once.
     */
    private fun broadcastToRadar(context: Context, message: PushNotification.RadarTriggered) {
        val intent = buildRadarIntent(message.radarPushMessage, context)
        // Only receivers holding appIdentifiers.PERMISSION_BROADCAST can receive the radar
        // broadcast.
        context.sendOrderedBroadcast(intent, appIdentifiers.PERMISSION_BROADCAST)
    }

    private fun enqueueLogUpload(context: Context) {
        SendAppLogsWorker.enqueue(context)
    }

    /**
     * Logs at info level before enqueueing, and is reached only for SilentNotification.
     */
    private fun scheduleLogsUpload(context: Context) {
        Logger2.info(LogScope.LOG, "Scheduling logs upload...")
        enqueueLogUpload(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only the "context" extra is required; a missing body is passed on as null.
        val eventTopic = intent.extras?.getString("context")
        if (eventTopic != null) {
            val body = intent.extras?.getString("body")
            Logger2.debug(logger, "Got $eventTopic push message with data: $body")

            // Injection runs on every broadcast, since each broadcast may be handled by a fresh
            // receiver instance.
            AnvilInjectorHolder.anvilInjector(this,
                    CloudMessagingBroadcastReceiver::class.java, this, Singleton::class.java)

            // presentPushNotification takes a parser and a handler and returns a function, which
            // is invoked at once with the topic and body. The parser receives Moshi and a lookup
            // from id to string resource id through the context.
            presentPushNotification({ parsePushNotification(it, moshi.value) { id ->
                    context.getStringResourceIdOrNull(id)
                } }, { dispatchEvent(context, it) })(eventTopic, body)
        } else {
            // A missing "context" extra, or missing extras altogether, ends in this exception
            // rather than being skipped.
            throw IllegalArgumentException("Invoked received without a message topic in payload.")
        }
    }

    companion object {
        /**
         * This tag marks the debug line that onReceive logs for each message.
         */
        private val logger = LogScope2("PUSH_RECEIVER")
    }
}
