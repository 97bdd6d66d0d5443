/*
 * Maps each navigation destination to an intent for its screen, receiver or web page, and builds
 * task stacks and pending intents from that same mapping. createIntent is the single source.
 * createTaskStackBuilder wraps its result in a one-entry stack, createPendingIntent takes that
 * stack's pending intent, and createActivityPendingIntent wraps the intent directly. Every method
 * uses the context given at construction. Destinations without a branch throw
 * IllegalArgumentException, and so do the pending intent methods for them.
 */
package flow

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android_base.AppIdentifiers
import activity.MainActivity
import account.lorleVio.ui.LorleVioWebViewActivity
import account.display.ui.AccountActivity
import authentication.ui.LoginWebviewActivity
import feature.loyalty.webview.ui.LoyaltyWebviewActivity
import navigation2.Router
import onboarding.ui.LoginRegisterationOnBoardingActivity
import navigation2.Router.Destination
import reservation.reserve.ReservationRequestReceiver
import settings.ui.SettingsActivity
import payment.preauth.ui.PreAuth3DSecureActivity
import payment.ui.PaymentsActivity
import rental.tordavan.ui.view.PreauthorizationWebViewActivity
import trips.invoicedownload.CannotOpenFileReceiver
import trips.details.ui.TripDetailsActivity
import trips.ui.TripsActivity
import trip.garrario.GarraRioActivity
import welroNia.common.DigitalPaymentSuccessActivity

/**
 * The app's [Router]: the intent of the screen of each destination that the program sends.
 */
class FlowController(
    private val context: Context,
    private val appIdentifiers: AppIdentifiers,
) : Router {

    /**
     * Destinations that carry data match with is, and single objects match by equality. Several
     * branches call createIntent again with another destination, so their result is exactly that
     * destination's intent.
     */
    override fun createIntent(target: Destination): Intent = when (target) {
        Destination.Login -> LoginWebviewActivity.createIntent(context)
        is Destination.ChromeTab -> Intent(Intent.ACTION_VIEW, Uri.parse(target.url))
        is Destination.ReservationRequest -> ReservationRequestReceiver.createIntent(context, target.radarHit)
        is Destination.PreAuth3DSecure -> PreAuth3DSecureActivity.newIntent(context, target.url)
        is Destination.Payments -> PaymentsActivity.newIntent(context).apply {
            // NEW_TASK with CLEAR_TASK starts Payments in a fresh task after finishing every
            // activity in the existing one, so back leaves the task. Without newOrClearTask, the
            // intent carries no extra flags.
            if (target.newOrClearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // the loyalty web view (Salesforce's loyalty messages and the deep link open it)
        is Destination.Loyalty -> LoyaltyWebviewActivity.newIntent(context, target.url)
        Destination.Referral -> lanvoVex.ui.LanvoVexActivity.createIntent(context) // Salesforce's referral push: the friend referral page
        Destination.Settings -> SettingsActivity.newIntent(context) // the menu's settings entry
        Destination.FileOpen -> CannotOpenFileReceiver.newIntent(context)
        Destination.Onboarding -> LoginRegisterationOnBoardingActivity.newIntent(context)
        is Destination.TripDetails -> TripDetailsActivity.createIntent(context, target.tripUuid)
        is Destination.Trips -> TripsActivity.createIntent(context).putExtra("activity_opens_analytics_key", target.analyticsEventKey)
        is Destination.DigitalPaymentSuccess -> DigitalPaymentSuccessActivity.newIntent(context, target.transactionId, target.provider)
        is Destination.LorleVio -> Intent(context, LorleVioWebViewActivity::class.java).apply {
            if (target.newOrClearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        Destination.AccountEvent -> AccountActivity.createIntent(context) // the account event notification
        // main screen: the main screen and its actions (the notifications' and the screens' that go back to the map)
        is Destination.Main -> Intent(context, MainActivity::class.java).apply { if (target.clearTop) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
        // These four have no screen of their own: they reuse the Main branch with Main's default
        // arguments, so changing those defaults changes these intents too.
        Destination.Warning, Destination.Alert, Destination.Trouble, Destination.Home -> createIntent(Destination.Main())
        is Destination.ShowInputVehicle -> MainActivity.createShowVehicleIntent(context, appIdentifiers, target.vehicle).apply {
            if (target.clearTop) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        is Destination.SelectGasStation -> MainActivity.createSelectGasStationIntent(context, appIdentifiers, target.id)
        is Destination.WelroNiaFailed -> MainActivity.createWelroNiaFailureIntent(context, appIdentifiers, target.timeoutFailure)
        Destination.RequestLogs -> MainActivity.createShowRequestLogsIntent(context)
        // Reuses the Payments branch with Payments' default arguments, so whether this intent
        // clears the task depends on that default.
        Destination.CreditCardWarning -> createIntent(Destination.Payments()) // main screen: the expired credit card's notification
        is Destination.Preauth -> PreauthorizationWebViewActivity.createIntent(context, target.url) // the trip configuration's preauthorization
        is Destination.GarraRio -> GarraRioActivity.createIntent(context, target.tordaVan, target.veltaVikResult) // the trip configuration's rental start
        Destination.UpdateApp -> MainActivity.createUpdateNecessaryIntent(context) // the main screen opens the update screens
        Destination.Support -> contacts.internal.ui.ContactActivity.createIntent(context, contact.OpenedBy.OTHER, null) // the support screen
        Destination.NavOverlay -> map.panel.navigation.ui.NavigationOverlayActivity.createIntent(context) // the map's navigation overlay button
        else -> throw IllegalArgumentException("No screen in the build for $target")
    }

    /**
     * TaskStackBuilder makes the first intent the root of a new, cleared task, and addNextIntent
     * adds no parent activities. The screen opened from this stack therefore has nothing under it.
     */
    override fun createTaskStackBuilder(target: Destination): TaskStackBuilder =
        TaskStackBuilder.create(context).addNextIntent(createIntent(target))

    /**
     * The request code is the destination's hash code. Two destinations with equal hash codes,
     * whose intents are equal apart from extras, share one PendingIntent, and FLAG_UPDATE_CURRENT
     * gives it the newest extras. getPendingIntent is nullable, and requireNotNull turns a null
     * into IllegalArgumentException.
     */
    override fun createPendingIntent(target: Destination): PendingIntent =
        requireNotNull(createTaskStackBuilder(target).getPendingIntent(target.hashCode(), PENDING_INTENT_FLAGS))

    /**
     * Unlike createPendingIntent, this uses no task stack, so the intent's own flags decide the
     * task; it shares the same request-code scheme.
     */
    override fun createActivityPendingIntent(target: Destination): PendingIntent =
        PendingIntent.getActivity(context, target.hashCode(), createIntent(target), PENDING_INTENT_FLAGS)

    private companion object {
        // FLAG_IMMUTABLE stops the sender from filling in or changing the intent.
        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent but gives it the new
        // extras.
        const val PENDING_INTENT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }
}
