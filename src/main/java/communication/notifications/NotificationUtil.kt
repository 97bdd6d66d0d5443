/*
 * Builds and posts the app's system notifications. Most show methods resolve localized text, pick
 * a channel, ask the Router for the PendingIntent or Intent that a tap opens, configure a
 * NotificationBuilder and pass the result to postNotification. postNotification is the only place
 * that calls notify, and from API 33 it drops the notification without logging unless
 * POST_NOTIFICATIONS is granted. Fixed ids link the methods: posting with an id that is already
 * showing replaces that notification, and the cancel methods remove notifications by the same ids.
 * Several push-event methods format server-supplied values inside runCatching and log, instead of
 * posting, when formatting fails.
 */
package communication.notifications

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidUtils.LogScope
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import cow.CowError
import javax.inject.Singleton
import feature.notifications.R
import app.logging3.Logger2
import model.InputVehicle
import model.Vehicle
import trips.model.LastTrip
import navigation2.Router
import push.ui.PushNotification
import radar2.RadarNotificationInfo
import reservation.ReservationFailedException
import reservation.notification.NotificationPayload
import reservation.notification.ui.ReservationNotificationBuilder
import app.systemservices.notificationManager

/**
 * Util class that creates several types of custom notifications
 */
@Singleton
class NotificationUtil(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val flowIntents: Router,
) {
    /**
     * Used by the cancel methods and notificationsEnabled. postNotification and
     * cancelReservationUpdate read context.notificationManager again instead of this field.
     */
    private val notificationManager: NotificationManagerCompat = context.notificationManager

    /**
     * Plain lookup with no format arguments. A message resource that contains placeholders is
     * returned with the placeholders unfilled.
     */
    private fun resolveString(id: Int): String = context.getString(id)

    /**
     * Builds an android.resource URI that addresses a raw resource by its numeric id inside this
     * package, so the alert sound is played from the app's own resources.
     */
    private fun getSoundUri(soundId: Int): Uri =
        Uri.parse("android.resource://${context.packageName}/$soundId")

    /**
     * Shows the localized title and message of the push event, filled in with its values.
     */
    fun showInvoiceAvailable(event: PushNotification.InvoiceAvailable) {
        // The event is tracked before the strings are resolved, so it is counted even when
        // formatting fails and nothing is posted.
        analytics.trackEvents(AnalyticsEvent.LanguageChanged)
        // The PendingIntent is created before runCatching, so it exists even when the notification
        // is never shown.
        val intent = flowIntents.createPendingIntent(Router.Destination.Trips("invoice_available_push_click"))
        // getString with format arguments throws when the resource is missing or the values do not
        // fit its placeholders. That failure ends in onFailure, which only logs it.
        runCatching {
            // The title and message are built as a Pair, so both must format successfully before
            // anything is posted. The titleValues and messageValues lists are spread into the
            // vararg format arguments.
            context.getString(event.title, *(event.titleValues.toTypedArray())) to
            context.getString(event.message, *(event.messageValues.toTypedArray()))
        }.onSuccess { (title, message) ->
            NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", title = title, message = message, pendingIntent = intent)
                .setPriority(0).build()
                .also { postNotification(it, notificationId = 27) }
        }.onFailure {
            // On failure nothing is posted, and an earlier notification with id 27 stays as it
            // was.
            Logger2.error(LogScope.NOTIFICATION, "Wrong message/parameters", it)
        }
    }

    /**
     * notificationId selects the channel as well as the slot. For example, 17 selects
     * ACCOUNT_INFORMATION and replaces a showAccountMessage notification, while 5 goes to
     * RENTAL_INFO.
     */
    fun showLocalizedNotification(notificationId: Int, title: Int, message: Int, resumeAppOnNotificationAction: Boolean) {
        // This is a lambda, so the Main PendingIntent is created only on the branch that needs it.
        val createDefaultPendingIntent = { flowIntents.createPendingIntent(Router.Destination.Main()) }
        val pendingIntent =
            when {
                // The app's launch intent resumes the existing task rather than opening a
                // particular screen. If the package manager returns no launch intent, the Main
                // destination is used instead.
                resumeAppOnNotificationAction -> context.packageManager
                    .getLaunchIntentForPackage(context.packageName)
                    ?.let {
                        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. Request code 0
                        // is shared by every call of this method.
                        PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                    }
                    ?: createDefaultPendingIntent()
                else -> createDefaultPendingIntent()
            }
        val channelId: String =
            when (notificationId) {
                17 -> "ACCOUNT_INFORMATION"
                else -> "RENTAL_INFO"
            }
        // title and message are resource ids and are resolved here without format arguments.
        NotificationBuilder(context = context, channelId = channelId, title = resolveString(title), message = resolveString(message), pendingIntent = pendingIntent)
            .setDefaults(7).setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .build().also { postNotification(it, notificationId) }
    }

    /**
     * This follows the same path as showInvoiceAvailable. Only the analytics event, the
     * destination and the id (26) differ, so both notifications can be shown at the same time.
     */
    fun showPayableInvoiceAvailable(event: PushNotification.PayableInvoiceAvailable) {
        analytics.trackEvents(AnalyticsEvent.RouteSelected)
        val intent = flowIntents.createPendingIntent(Router.Destination.LorleVio(analyticsEventKey = "payable_invoice_available_push_click"))
        runCatching {
            // Both strings must format before the Pair exists. A mismatch is logged and nothing is
            // posted.
            context.getString(event.title, *(event.titleValues.toTypedArray())) to
            context.getString(event.message, *(event.messageValues.toTypedArray()))
        }.onSuccess { (title, message) ->
            NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", title = title, message = message, pendingIntent = intent)
                .setPriority(0).build()
                .also { postNotification(it, notificationId = 26) }
        }.onFailure {
            Logger2.error(LogScope.NOTIFICATION, "Wrong message/parameters", it)
        }
    }

    /**
     * The title is resolved outside runCatching, so a failure there propagates to the caller. Only
     * message formatting is caught.
     */
    fun showAccountMessage(event: PushNotification.PreAuthNotification) {
        val title = context.getString(event.title)
        runCatching {
            context.getString(event.message, *(event.messageValues.toTypedArray()))
        }.onSuccess {
            // Without a rentalUuid the tap opens the trips list. With one, it opens that trip's
            // details.
            val pendingIntent = when (val uuid = event.rentalUuid) {
                null -> Router.Destination.Trips()
                else -> Router.Destination.TripDetails(tripUuid = uuid)
            }.let(flowIntents::createPendingIntent)
            // Id 17 is also the slot that showLocalizedNotification maps to the
            // ACCOUNT_INFORMATION channel, so these two replace each other.
            NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", title = title, message = it, pendingIntent = pendingIntent).setPriority(0)
                .build().also { postNotification(it, notificationId = 17) }
        }.onFailure {
            Logger2.error(LogScope.NOTIFICATION, "Wrong message/parameters", it)
        }
    }

    /**
     * As in showAccountMessage, only message formatting is guarded. The tap opens the 3-D Secure
     * screen with the event's webviewUrl.
     */
    fun showAccountNotice(event: PushNotification.PreAuthRequiredNotification) {
        val title = context.getString(event.title)
        runCatching {
            context.getString(event.message, *(event.messageValues.toTypedArray()))
        }.onSuccess {
            // This posts with id 27, the same id as showInvoiceAvailable, so whichever is posted
            // later replaces the other.
            NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", title = title, message = it, pendingIntent =
                flowIntents.createPendingIntent(Router.Destination.PreAuth3DSecure(url = event.webviewUrl))
            ).setPriority(0)
                .build().also { postNotification(it, notificationId = 27) }
        }.onFailure {
            Logger2.error(LogScope.NOTIFICATION, "Wrong message/parameters", it)
        }
    }

    /**
     * Id 3 is also used by showReservationUpdate, so the two replace each other, and
     * cancelReservationUpdate removes either one.
     */
    fun showAccountAlert(title: String, message: String) {
        NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", title = title, message = message, pendingIntent =
            flowIntents.createPendingIntent(Router.Destination.Payments())
        ).build()
            .also { postNotification(it, notificationId = 3) }
    }

    /**
     * Posts with a raw Intent and request code 0, not a ready PendingIntent. The radar sound comes
     * from the app's raw resources.
     */
    fun showRadarAlarm() {
        val soundUri = getSoundUri(R.raw.radar_alert)
        // The radar methods (showRadarAlarm, showRadarHit) and showReservationFailed all post with
        // id 1. Each one replaces whichever of them is showing, and cancelRadarNotification
        // removes it.
        val intent = flowIntents.createIntent(Router.Destination.Main())
        NotificationBuilder(context = context, channelId = "RADAR", titleRes = R.string.radarTitle, message = context.getString
            (R.string.radarText), intent = intent, requestCode = 0)
            .setCategory("alarm").setDefaults(2).setSound(soundUri)
            .build().also { postNotification(it,  notificationId = 1) }
    }

    /**
     * The RADAR-channel notification with id 1 always shows the vehicle's address. It adds a
     * reservation action only when canReserve is true and a big picture only when a bitmap is
     * present.
     */
    fun showRadarHit(radarNotificationInfo: RadarNotificationInfo) {
        val radarHit = radarNotificationInfo.radarHit

        val soundUri = getSoundUri(R.raw.radar_alert)
        with(radarHit) {
            val notificationIntent = flowIntents.createIntent(Router.Destination.ShowInputVehicle(vehicle = inputVehicle, clearTop = true))
            // The VIN hash makes the request codes differ per vehicle, so PendingIntents for
            // different vehicles are kept apart. The content intent and the reservation broadcast
            // share this code.
            val requestCode = inputVehicle.vin.hashCode()
            NotificationBuilder(context = this@NotificationUtil.context, channelId = "RADAR", titleRes = R.string.radarHitTitle, message = address, intent = notificationIntent, requestCode = requestCode)
                .setDefaults(2).setPriority(1)
                .setCategory("alarm").setSound(soundUri).also {
                    // The action is a broadcast, not an activity. FLAG_UPDATE_CURRENT makes a
                    // repeat hit on the same vehicle update the extras of the existing
                    // PendingIntent.
                    if (radarNotificationInfo.canReserve) {
                        val reservationIntent = flowIntents.createIntent(Router.Destination.ReservationRequest(radarHit))
                        it.addAction(R.drawable.radar_action_icon, this@NotificationUtil.context.getString(R.string.actionText),
                            PendingIntent.getBroadcast(this@NotificationUtil.context, requestCode, reservationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    }
                    // Without a bitmap the standard layout stays, with the hit title and the
                    // address.
                    radarNotificationInfo.bitmap?.let { bitmap ->
                        it.setStyle(
                            NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                                .setBigContentTitle(this@NotificationUtil.context.getString(R.string.radarHitTitle))
                                .setSummaryText(address)
                        )
                    }
                }.build()
                .also {
                    postNotification(it, notificationId = 1)
                    // The analytics event is tracked after postNotification returns, so it is
                    // counted even when the permission check dropped the notification.
                    analytics.trackEvents(AnalyticsEvent.RadarFoundVehicle(inputVehicle))
                }
        }
    }

    /**
     * Uses the REQUEST_LOGS_CHANNEL_ID channel and id 16. Both strings are resolved without format
     * arguments.
     */
    fun showRequestLogsNotification(title: Int, message: Int) {
        flowIntents.createPendingIntent(Router.Destination.RequestLogs).let{
            postNotification(NotificationBuilder(context = context, channelId = "REQUEST_LOGS_CHANNEL_ID", title = resolveString(title), message = resolveString(message), pendingIntent = it)
                .setPriority(-1).build(), notificationId = 16)
        }
    }

    fun showReservationFailed(reservationFailedException: ReservationFailedException, inputVehicle: InputVehicle) {
        // A null reason message falls back to the generic failure text.
        val lastFailedReason = reservationFailedException.getReasonMessage(context)
        // A consecutive booking on the same vehicle takes precedence. It replaces both the title
        // and the message, whatever reason text exists.
        val hasTripNow = reservationFailedException.reservationError.detail == CowError.Detail.CONSECUTIVE_BOOKING_ON_SAME_VEHICLE

        // Message precedence is: the consecutive-booking text, then the default text when the
        // reason is null, then the reason itself.
        val message = when {
            hasTripNow -> context.getString(R.string.consecutiveBookingMessage)
            lastFailedReason == null -> context.getString(R.string.reservationFailedMessage)
            else -> lastFailedReason
        }
        val title = when {
            hasTripNow -> R.string.consecutiveBookingTitle
            else -> R.string.radarTitle
        }.let { context.getString(it) }
        val notificationIntent = flowIntents.createIntent(Router.Destination.Main())
        // The builder is first given a Main intent with request code 0. In the consecutive-booking
        // case its content intent is then replaced.
        NotificationBuilder(context = context, channelId = "RADAR", title = title, message = message, intent = notificationIntent, requestCode = 0).apply {
            if (hasTripNow) {
                val vehicleIntent = flowIntents.createIntent(Router.Destination.ShowInputVehicle(inputVehicle, true))
                // setContentIntent(this) resolves to the outer builder, so the tap opens the
                // vehicle instead of Main. FLAG_CANCEL_CURRENT discards any earlier PendingIntent
                // with the same exception hash.
                PendingIntent.getActivity(this@NotificationUtil.context, reservationFailedException.hashCode(),
                    vehicleIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    ).apply { setContentIntent(this) }
            }
        }.build().also { postNotification(it, notificationId = 1) }
    }

    /**
     * ReservationNotificationBuilder receives a function that maps a Vehicle to an Intent opening
     * that vehicle with clearTop. It is converted with InputVehicle.fromReservation.
     */
    fun showReservationUpdate(it: NotificationPayload) {
        val generateReservationIntent: (Vehicle) -> Intent = { vehicle ->
            flowIntents.createIntent(
                Router.Destination.ShowInputVehicle(vehicle = InputVehicle.fromReservation(vehicle), clearTop = true)
            )
        }
        // Id 3 is shared with showAccountAlert, so a reservation update replaces that alert.
        postNotification(
            ReservationNotificationBuilder(context, it.reservedVehicle, it.notificationType, generateReservationIntent).notification,
            notificationId = 3
        )
    }

    /**
     * Posts a WARNINGS notification with id 8 that opens the Warning destination.
     */
    fun showWarning(title: Int, message: Int) = postNotification(
        notification = buildWarningNotification(
            title = resolveString(title),
            content = resolveString(message),
            pendingIntent = flowIntents.createPendingIntent(Router.Destination.Warning)
        ), notificationId = 8
    )

    /**
     * Show [title] and particular [content] on to notification
     */
    private fun buildWarningNotification(title: String, content: String, pendingIntent: PendingIntent? = null): android.app.Notification =
        NotificationBuilder(context = context, channelId = "WARNINGS", title = title, message = content, pendingIntent = pendingIntent)
        .setDefaults(-1).setPriority(1).setCategory("event").build()

    /**
     * The raw payload string becomes the message. There is no tap target, because pendingIntent
     * stays null.
     */
    fun showTestPushReceived(payload: String) = postNotification(buildWarningNotification("testTopic push received. Flatten payload:", payload, null), notificationId = 0)

    /**
     * Posts with id 9, the id that cancelAlertNotification removes.
     */
    fun showAlert(title: Int, message: Int) = postNotification(
        buildWarningNotification(resolveString(title), resolveString(message), flowIntents.createPendingIntent(Router.Destination.Alert)),
        9
    )

    /**
     * Removes the notification with id 12, which is the id showAccountMessageText posts with.
     */
    fun cancelProgressNotification() = notificationManager.cancel(12)

    /**
     * Removes any radar alarm, radar hit or reservation failure, because all three post with id 1.
     */
    fun cancelRadarNotification() = notificationManager.cancel(1)

    /**
     * Removes either a reservation update or an account alert, because both use id 3.
     */
    fun cancelReservationUpdate() = context.notificationManager.cancel(3)

    /**
     * Removes the notification posted by showAlert.
     */
    fun cancelAlertNotification() = notificationManager.cancel(9)

    /**
     * the end of rental survey's notification (id 2), which its screen cancels once shown.
     */
    fun cancelSurveyNotification() = notificationManager.cancel(2)

    /**
     * Posts the notification; on Android 13 and above only when the notification permission is granted.
     */
    private fun postNotification(notification: android.app.Notification, notificationId: Int) = when {
        // API 33 is the level from which POST_NOTIFICATIONS is a runtime permission. Below it,
        // notify is called without a check.
        Build.VERSION.SDK_INT >= 33 -> when {
            // When the permission is missing, the branch yields Unit, so the notification is
            // dropped and nothing is logged or reported to the caller.
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED ->
                context.notificationManager.notify(notificationId, notification)
            else -> Unit
        }
        else -> context.notificationManager.notify(notificationId, notification)
    }

    /**
     * event.title is passed as a resource id through titleRes, while the message is resolved here.
     * Request code and id are both 21.
     */
    fun showRefuelNotification(event: PushNotification.FuelStationArrivalNotification) {
        val title = event.title
        // Resolved without format arguments.
        val text = context.getString(event.message)
        val intent = flowIntents.createIntent(Router.Destination.SelectGasStation(event.gasStationId))

        // The builder receives a raw Intent with request code 21 and makes it the tap target.
        NotificationBuilder(context = context, channelId = "REFUEL", titleRes = title, message = text, intent = intent, requestCode = 21)
            .setDefaults(7).setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setPriority(1).build().also {  postNotification(it, notificationId = 21) }
    }

    /**
     * Like showWarning, but with id 10 and a tap that opens Main.
     */
    fun showGenericAlert(title: Int, message: Int) = postNotification(
        buildWarningNotification(resolveString(title), resolveString(message), flowIntents.createPendingIntent(Router.Destination.Main())),
        10
    )

    /**
     * Posts with no tap target and id 12, the id that cancelProgressNotification removes.
     */
    fun showAccountMessageText(title: String, message: String) = postNotification(
        buildWarningNotification(title, message), notificationId = 12
    )

    /**
     * A null creditCardType posts nothing. Formatting is not guarded here, so a mismatch between
     * the resource and its arguments throws to the caller.
     */
    fun showCreditCardWarning(event: PushNotification.CreditCardExpiredNotification) {
        event.creditCardType?.let { type ->
            val pendingIntent = flowIntents.createPendingIntent(Router.Destination.CreditCardWarning)
            // The card type is localized first, so the title reads in the user's language. For
            // example, the resolved display name fills the title's single format argument.
            val creditCardType = context.getString(type.displayStringResID)
            val title = context.getString(event.title, creditCardType)
            // The user's first name is the only format argument of the message.
            val message = context.getString(event.message, event.userFirstName)
            NotificationBuilder(context = context, channelId = "WARNINGS", title = title, message = message, pendingIntent = pendingIntent)
                .setPriority(0).build().also {
                    postNotification(it, notificationId = 18)
                }
        }
    }

    /**
     * The title and message are resolved without arguments. The tap opens LorleVio with
     * newOrClearTask set. The id is 20.
     */
    fun showAccountStatus(event: PushNotification.LocalizedNotification) {
        val pendingIntent = flowIntents.createPendingIntent(Router.Destination.LorleVio(newOrClearTask = true))
        val title = context.getString(event.title)
        val messageContext = context.getString(event.message)
        NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", title = title, message = messageContext, pendingIntent = pendingIntent)
            .setPriority(0).build().also { postNotification(it, notificationId = 20) }
    }

    /**
     * Uses id 19 and opens Payments with newOrClearTask set.
     */
    fun showBookingStatus(event: PushNotification.CreditsGrantedNotification) {
        val pendingIntent = flowIntents.createPendingIntent(Router.Destination.Payments(newOrClearTask = true))
        val title = context.getString(event.title)
        val old = event.amount
        val localCurrency = event.currency
        // If either the amount or the currency is missing, the fixed default text is used.
        // Otherwise both are passed to the message in that order, so an amount of 5 and a currency
        // of EUR fill its first and second placeholders.
        val message = when {
            old == null || localCurrency == null -> context.getString(R.string.defaultBookingStatus)
            else -> context.getString(event.message, old, localCurrency)
        }
        NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", title = title, message = message, pendingIntent = pendingIntent)
            .setPriority(0).build().also { postNotification(it, notificationId = 19) }
    }

    /**
     * timeoutFailure chooses both the text pair and the destination. true selects the timeout
     * title and text, and false selects the failed title and text.
     */
    fun showRefuelTimeout(timeoutFailure: Boolean) {
        // The PendingIntent is built here with request code 22 and FLAG_ONE_SHOT, so it opens the
        // failure screen only once.
        val pendingIntent = PendingIntent.getActivity(context, 22, flowIntents.createIntent(Router.Destination.WelroNiaFailed(timeoutFailure = timeoutFailure)),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val title = if (timeoutFailure) R.string.refuelTimeoutTitle else R.string.refuelFailedTitle
        val message = context.getString(if (timeoutFailure) R.string.refuelTimeoutText else R.string.refuelFailedText)
        // Id 22 is shared with showRefuelEvent, so a failure replaces a success notice and the
        // other way round.
        NotificationBuilder(context = context, channelId = "REFUEL", titleRes = title, message = message, pendingIntent = pendingIntent)
            .setDefaults(7)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setPriority(1).build()
            .also  { postNotification(it, notificationId = 22) }
    }

    /**
     * The tap opens the payment success screen for this transaction and provider. The id is 22,
     * shared with showRefuelTimeout.
     */
    fun showRefuelEvent(event: PushNotification.WelroNiaSuccess) {
        val pendingIntent = flowIntents.createPendingIntent(Router.Destination.DigitalPaymentSuccess(transactionId = event.transactionId, provider = event.lorleRexProvider))
        NotificationBuilder(context = context, channelId = "REFUEL", title = context.getString(event.title), message = context.getString(event.message),
            pendingIntent = pendingIntent).setDefaults(7).setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setPriority(
            1
        ).build().apply {
            // Posted inside apply, so the method returns Unit instead of the Notification.
            postNotification(this, notificationId = 22)
        }
    }

    /**
     * Unlike most methods, the tap target comes from createActivityPendingIntent. Uses id 24 and
     * the event category.
     */
    fun showAccountEvent(title: Int, message: Int) = NotificationBuilder(
            context = context, channelId = "ACCOUNT_INFORMATION", title = resolveString(title), message = resolveString(message),
            pendingIntent = flowIntents.createActivityPendingIntent(Router.Destination.AccountEvent),
        ).setDefaults(-1).setPriority(0).setCategory("event").build().let { postNotification(it, notificationId = 24) }

    /**
     * A WARNINGS notification with id 6 whose tap opens the Trouble destination.
     */
    fun showTroubleNotice(title: Int, message: Int) = postNotification(buildWarningNotification(resolveString(title), resolveString(message),
        flowIntents.createPendingIntent(Router.Destination.Trouble)), notificationId = 6)

    /**
     * Built the same way as showAccountEvent, but it opens LorleVio and uses id 25.
     */
    fun showAccountActionNotice(title: Int, message: Int) = NotificationBuilder(
            context = context, channelId = "ACCOUNT_INFORMATION", title = resolveString(title), message = resolveString(message),
            pendingIntent = flowIntents.createActivityPendingIntent(Router.Destination.LorleVio())
        ).setDefaults(-1).setPriority(0).setCategory("event").build().let { postNotification(it, notificationId = 25) }

    /**
     * Reports whether the user allows notifications for the app. Neither branch looks at the
     * POST_NOTIFICATIONS runtime permission that postNotification checks.
     */
    val notificationsEnabled: Boolean
        get() = when {
            // Both branches ask NotificationManagerCompat. The API 24 split only decides which
            // instance is asked.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> notificationManager.areNotificationsEnabled()
            else -> NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

    /**
     * Returned without posting, so postNotification's permission check does not apply here. The
     * caller decides how the notification is shown.
     */
    fun buildSyncProgress(): android.app.Notification = NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", titleRes = R.string.syncProgressTitle).setPriority(-1).setCategory("progress").setProgress(100, 0, true).setForegroundServiceBehavior(1).build()

    /**
     * Also returned without posting, on the RENTAL_INFO channel with the progress category.
     */
    fun buildRentalInfoProgress(): android.app.Notification = NotificationBuilder(
        context = context, channelId = "RENTAL_INFO",
        titleRes = R.string.rentalInfoProgressTitle,
        message = context.getString(R.string.rentalInfoProgressText)
    ).setPriority(-1).setCategory("progress").build()

    /**
     * The id is the file Uri's hash, as in showFileProgress and showFileSavingNoTitle. For one
     * file, the saved notice therefore replaces its progress or saving notice.
     */
    fun showFileSaved(fileUri: Uri, fileName: String) {
        val notificationId = fileUri.hashCode()
        // Assigning flags replaces all flags with FLAG_GRANT_READ_URI_PERMISSION, so the viewing
        // app may read the content Uri.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = fileUri
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        val title = context.getString(R.string.fileSavedText, fileName)

        // resolveActivity returns null when no app can view the Uri. filter also turns the "my
        // files" component into null, which sends both cases to the FileOpen broadcast.
        val component = intent.resolveActivity(context.packageManager).filter()
        when {
            // The fallback broadcast uses the notification id as its request code, so each file
            // keeps its own PendingIntent.
            component == null ->
                NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", title = title, pendingIntent =
                    PendingIntent.getBroadcast(
                        context, notificationId,
                        flowIntents.createIntent(Router.Destination.FileOpen),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            else -> NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", title = title, intent = intent, requestCode = notificationId)
        }
            .setPriority(-1).setCategory("progress").build()
            .also { postNotification(it, notificationId) }
    }

    /**
     * Has no tap target. It shares the Uri-hash id, so showFileSaved later replaces it.
     */
    fun showFileProgress(fileUri: Uri, fileName: String) {
        val notificationId = fileUri.hashCode()
        NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", title = context.getString(R.string.fileProgressText, fileName))
            .setPriority(-1).setCategory("progress").build().also { postNotification(it, notificationId) }
    }

    /**
     * Sets only a message and no title. It uses the same Uri-hash id as the other file
     * notifications.
     */
    fun showFileSavingNoTitle(fileUri: Uri, fileName: String) {
        NotificationBuilder(context = context, channelId = "ACCOUNT_INFORMATION", message = context.getString(R.string.fileSavingText, fileName))
            .setPriority(-1).setCategory("progress").build().also { postNotification(it, fileUri.hashCode()) }
    }

    /**
     * The program's own notifications that [show] posts.
     */
    sealed class Notification {
        /**
         * The user's last trip ended: its name and gross amount; a tap opens the trip's details.
         */
        data class Rental(val trip: LastTrip) : Notification()
    }

    /**
     * The when is an expression over a sealed class, so adding a Notification subclass fails to
     * compile until it has a branch here.
     */
    fun show(notification: Notification) = when (notification) {
        is Notification.Rental -> NotificationBuilder(
            context = context, channelId = "RENTAL_INFO", titleRes = R.string.lastTripNotificationTitle,
            message = context.getString(R.string.lastTripNotificationText, notification.trip.name, notification.trip.amountGross.toString()),
            pendingIntent = flowIntents.createPendingIntent(Router.Destination.TripDetails(notification.trip.uuid)),
        ).build().also { postNotification(it, notificationId = 28) }
    }

    /**
     * Used only through the filter extension in showFileSaved.
     */
    companion object {
        /**
         * Ignores the resolved activity when it belongs to the "my files" package
         */
        private fun ComponentName?.filter(): ComponentName? = when {
            // Any other resolved component is kept as it is. A null receiver stays null.
            this != null && packageName != "com.sec.android.app.myfiles" -> this
            else -> null
        }
    }

}
