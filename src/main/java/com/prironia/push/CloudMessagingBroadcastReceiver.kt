/*
 * Receives push broadcasts, reads a topic and an optional payload from the intent extras, and
 * turns them into a PushEvent through a present function built from a topic-based event factory
 * and an event handler. The handler sends each event type to a NotificationUtil call, to an
 * ordered radar broadcast, or, for log-upload requests, to a feature-toggle check that either
 * schedules an upload worker or shows a warning notification. Injection must run before the
 * present function is called, because the log path reads the injected toggles provider.
 */
package com.prironia.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.logging.AppLog
import sysalio.velbetia.sdk.logging.LogTag
import sysalio.velbetia.sdk.push.PushEvent
import sysalio.velbetia.sdk.toggles.FeatureTogglesProvider
import com.prironia.communication.notifications.NotificationUtil
import com.prironia.communication.serialization.internal.getMoshi
import com.prironia.log.remote.SendAppLogsWorker
import com.prironia.push.ui.buildPresentFunction
import com.prironia.push.ui.eventFactoryForTopic
import com.prironia.push.ui.requestLogsExplicitNotificationFactory
import com.prironia.radar.push.BackgroundRadarReceiver
import com.prironia.rx.observers.subscribeSingleStrictly
import com.prironia.toggle.data.Feature
import com.prironia.utils.LogScope
import javax.inject.Inject

class CloudMessagingBroadcastReceiver : BroadcastReceiver() {

    /**
     * Lateinit, so reading it before component.inject(this) in onReceive throws
     * UninitializedPropertyAccessException; only the log-upload path reads it.
     */
    @Inject lateinit var featureTogglesProvider: FeatureTogglesProvider

    /**
     * A missing topic throws IllegalArgumentException out of onReceive before any logging or
     * injection, while a missing payload is passed on as null.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // The topic arrives in the "context" extra, the payload in the "body" extra.
        val topic = intent.extras?.getString("context") ?: throw IllegalArgumentException(
            "Invoked received without a message topic in payload."
        )
        val payload = intent.extras?.getString("body")

        AppLog.info(logger, "Got $topic push message with data: $payload")

        // Injection comes after the topic check, so a broadcast without a topic never touches the
        // component.
        val component = Injector.component()
        component.inject(this)

        // The first lambda maps a message to an event through eventFactoryForTopic, giving it the
        // shared Moshi instance, the component and a name-to-string-resource resolver; the second
        // receives the resulting PushEvent, and how topic and payload reach them is decided inside
        // buildPresentFunction.
        val present = buildPresentFunction(
            { message ->
                eventFactoryForTopic(
                    message,
                    getMoshi().value,
                    component
                ) { resolveStringResourceId(context, it) }
            },
            { event -> handlePushEvent(context, event) }
        )
        present(topic, payload)
    }

    /**
     * getIdentifier returns 0 when no string of that name exists in this app's package, and that 0
     * is mapped to null, so an unknown name yields null instead of an unusable id.
     */
    private fun resolveStringResourceId(context: Context, name: String): Int? {
        val resourceId = context.resources.getIdentifier(name, "string", context.packageName)
        return if (resourceId == 0) null else resourceId
    }

    private fun handlePushEvent(context: Context, event: PushEvent) {
        // Used as a statement, the inner when on event.type has no else branch, so an
        // OutstandingBalanceEvent with a type value not listed below shows nothing.
        when (event) {
            is PushEvent.LocationEvent -> showLocationNotification(context, event)
            is PushEvent.RadarEvent -> forwardRadarBroadcast(context, event)
            is PushEvent.OutstandingBalanceEvent -> when (event.type) {
                8 -> showAlertNotification(context, event)
                9 -> showUrgentNotification(context, event)
                6 -> showInfoNotification(context, event)
                16 -> showWarningNotification(context, event)
                10 -> showStandardNotification(context, event)
                // Types 17 and 13, 14, 15 share the titled notification and differ only in the
                // silent flag.
                17 -> showTitledNotification(context, event, silent = true)
                13, 14, 15 -> showTitledNotification(context, event, silent = false)
                20 -> NotificationUtil.showOutstandingBalance(context, event)
            }
            is PushEvent.DismissMessageEvent -> NotificationUtil.showDismiss(context, event.id)
            is PushEvent.UploadLogMessageEvent -> sendLogsOrNotify(context)
            is PushEvent.PaymentProfileEvent -> NotificationUtil.showPaymentProfile(context, event)
            is PushEvent.PaymentEvent -> NotificationUtil.showPayment(context, event)
            is PushEvent.RefuelEvent -> NotificationUtil.showRefuel(context, event)
            // The plain and explicit log requests differ only in the boolean passed to
            // showRequestLogs.
            PushEvent.RequestLogsEvent -> NotificationUtil.showRequestLogs(context, false)
            PushEvent.ClearNotificationsEvent -> NotificationUtil.clearNotifications(context)
            PushEvent.ExplicitRequestLogsEvent -> NotificationUtil.showRequestLogs(context, true)
        }
    }

    private fun sendLogsOrNotify(context: Context) {
        // Skips update kinds other than Changed and reads the silent-logs flag from the first
        // Changed update only; firstOrError makes the single fail if the stream ends before such
        // an update arrives.
        featureTogglesProvider.observe()
            .ofType(FeatureTogglesProvider.Update.Changed::class.java)
            .map { isSilentLogsFetchingEnabled(it) }
            .firstOrError()
            .subscribeSingleStrictly { silentLogsFetchingEnabled ->
                if (silentLogsFetchingEnabled) {
                    AppLog.debug(LogScope.LOG, "Scheduling logs upload...")
                    enqueueLogUpload(context)
                } else {
                    AppLog.debug(LogScope.LOG, "Not sending logs; showing notification instead (silentLogsFetchingEnabled = $silentLogsFetchingEnabled)")

                    // The factory's event goes through showWarningNotification, so its title and
                    // message must be valid string resource ids.
                    val explicitRequestNotification = requestLogsExplicitNotificationFactory()
                    showWarningNotification(context, explicitRequestNotification)
                }
            }
    }

    /**
     * True only when the feature set of this update contains SILENT_APP_LOGS_FETCHING; any other
     * set leads to the notification path.
     */
    private fun isSilentLogsFetchingEnabled(featureToggleUpdate: FeatureTogglesProvider.Update.Changed) =
        featureToggleUpdate.features.contains(Feature.SILENT_APP_LOGS_FETCHING)

    private fun showLocationNotification(context: Context, event: PushEvent.LocationEvent) {
        NotificationUtil.showLocation(context, event.title, event.message)
    }

    private fun forwardRadarBroadcast(context: Context, event: PushEvent.RadarEvent) {
        val broadcast = BackgroundRadarReceiver.createRadarIntent(event.radarMessage)
        // The broadcast is sent ordered and limited by this permission, so only holders of
        // "com.prironia.BROADCAST" receive it, one after another.
        context.sendOrderedBroadcast(broadcast, "com.prironia.BROADCAST")
    }

    /**
     * event.title and event.message are string resource ids, and getString throws
     * Resources.NotFoundException for an id that does not exist; each helper below resolves them
     * the same way and differs only in the NotificationUtil call.
     */
    private fun showStandardNotification(context: Context, event: PushEvent.OutstandingBalanceEvent) {
        val title = context.resources.getString(event.title)
        val message = context.resources.getString(event.message)
        NotificationUtil.showStandard(context, title, message)
    }

    private fun showTitledNotification(
        context: Context,
        event: PushEvent.OutstandingBalanceEvent,
        silent: Boolean = false
    ) {
        val title = context.resources.getString(event.title)
        val message = context.resources.getString(event.message)
        // Unlike the other helpers, this one also passes event.type and the silent flag on to
        // NotificationUtil.
        NotificationUtil.showTitled(context, event.type, title, message, silent)
    }

    private fun showAlertNotification(context: Context, event: PushEvent.OutstandingBalanceEvent) {
        val title = context.resources.getString(event.title)
        val message = context.resources.getString(event.message)
        NotificationUtil.showAlert(context, title, message)
    }

    private fun showUrgentNotification(context: Context, event: PushEvent.OutstandingBalanceEvent) {
        val title = context.resources.getString(event.title)
        val message = context.resources.getString(event.message)
        NotificationUtil.showUrgent(context, title, message)
    }

    private fun showInfoNotification(context: Context, event: PushEvent.OutstandingBalanceEvent) {
        val title = context.resources.getString(event.title)
        val message = context.resources.getString(event.message)
        NotificationUtil.showInfo(context, title, message)
    }

    private fun showWarningNotification(context: Context, event: PushEvent.OutstandingBalanceEvent) {
        val title = context.resources.getString(event.title)
        val message = context.resources.getString(event.message)
        NotificationUtil.showWarning(context, title, message)
    }

    private fun enqueueLogUpload(context: Context) {
        SendAppLogsWorker.enqueue(context)
    }

    companion object {
        /**
         * Tag for the receive log line in onReceive; the log-upload messages use LogScope.LOG
         * instead.
         */
        private val logger = LogTag("PUSH_RECEIVER")
    }
}
