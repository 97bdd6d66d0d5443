/*
 * Builds and starts Android intents for app-level actions: restarting the app, dialing, maps,
 * sharing, email, settings pages, web links, store listings and the in-app review flow. Several
 * launchers check resolveActivity first and either fall back or skip silently; others call
 * startActivity directly and let ActivityNotFoundException reach the caller. The review flow is
 * asynchronous. requestInAppReview asks for a ReviewInfo, then onReviewRequestDone either launches
 * the dialog or opens the store listing. onReviewFlowComplete then reports the measured dialog
 * time. Debug feedback goes through ToastWrapper scoped toasts and Logger2.
 */
package commonutils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidUtils.LogScope
import androidx.core.net.toUri
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import common.utils.R
import app.logging3.Logger2
import store.StoreLinks
import java.util.concurrent.TimeUnit

/**
 * Helpers that build and start common intents.
 */
@SuppressLint("MissingDoc")
object AppRestarter {

    /**
     * Restarts the app: its task is cleared and the launcher screen started anew.
     */
    fun restart(context: Context) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity;
        // requireNotNull then throws IllegalArgumentException and nothing is started.
        val launcher = requireNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName))
        // makeRestartActivityTask adds NEW_TASK and CLEAR_TASK flags, so the existing back stack
        // is dropped and only the launcher activity remains.
        context.startActivity(Intent.makeRestartActivityTask(launcher.component))
    }

    /**
     * Send a phone call intent with the provided [phoneNumber].
     */
    fun dialPhone(context: Context, phoneNumber: String) {
        // ACTION_VIEW with a tel: URI opens a dialer with the number filled in rather than placing
        // the call; NEW_TASK lets a non-activity Context start it.
        val phoneCallIntent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse("tel:$phoneNumber"))
            .addFlags(FLAG_ACTIVITY_NEW_TASK)

        // There is no resolve check here, so on a device without a tel: handler startActivity
        // throws ActivityNotFoundException to the caller.
        return context.startActivity(phoneCallIntent)
    }


    /**
     * Open the map application with the specified coordinates.
     */
    fun openMap(context: Context, latitude: Double, longitude: Double, primaryLabel: String) {
        val intent = buildMapIntent(latitude, longitude, primaryLabel)
        // Does nothing when no map app handles the geo: URI.
        context.startIfResolvable(intent)
    }

    /**
     * The parent chain comes from the target activity's declared parents; the caller must still
     * start the returned stack.
     */
    fun Context.createTaskStack(intent: Intent) = TaskStackBuilder.create(this)
        .addNextIntentWithParentStack(intent)

    fun createShareIntent(message: String, title: String? = null): Intent {
        // EXTRA_TITLE is added only when title is non-null; the text/plain type lets share targets
        // that accept plain text match.
        val intent = Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, message)
            .apply { title?.let { putExtra(Intent.EXTRA_TITLE, it) } }
            .setType("text/plain")

        return intent
    }

    /**
     * Runs in two asynchronous steps. requestReviewFlow fetches a ReviewInfo, and its completion
     * listener hands the task to onReviewRequestDone, which launches the dialog.
     */
    fun requestInAppReview(activity: Activity, onShowReviewDialog: (Int) -> Unit) {
        val manager = ReviewManagerFactory.create(activity)

        manager.requestReviewFlow()
            .addOnCompleteListener { request ->
                onReviewRequestDone(manager, activity, onShowReviewDialog, request)
            }
    }

    private fun onReviewFlowComplete(
        startTime: Long,
        onShowReviewDialog: (Int) -> Unit,
        activity: Activity,
        task: Task<Void>
    ) {
        val finishDiscoveryTime = System.currentTimeMillis()
        // Elapsed time decides whether the dialog counts as shown, with more than 1000 ms counting
        // as shown. Example: 2500 ms gives true, and the callback receives 2 because toSeconds
        // truncates; 800 ms gives false and no callback.
        val dialogShowDuration = finishDiscoveryTime - startTime
        val isReviewDialogShown = dialogShowDuration > 1_000L

        Logger2.info(
            LogScope.IN_APP_REVIEW,
            "Review: In-app review finished, dialog shown duration: $dialogShowDuration ms, isReviewDialogShown: $isReviewDialogShown"
        )

        if (isReviewDialogShown) onShowReviewDialog.invoke(TimeUnit.MILLISECONDS.toSeconds(dialogShowDuration).toInt())
        // This toast and the log above run whether or not the dialog was judged shown.
        ToastWrapper.showScopedShort(
            context = activity,
            text = "Review: In-app review finished",
            scope = ToastWrapper.Scope.APP_REVIEW
        )

    }

    /**
     * Runs when launching the review dialog fails; after logging and a scoped toast it sends the
     * user to the store listing instead.
     */
    private fun onReviewRequestFailed(activity: Activity, e: Exception) {
        Logger2.info(
            LogScope.IN_APP_REVIEW,
            "Review: In-app review request failed",
            e
        )
        ToastWrapper.showScopedShort(
            context = activity,
            text = "Review: In-app review request failed, reason=$e",
            scope = ToastWrapper.Scope.APP_REVIEW
        )
        openAppStoreListing(activity)
    }

    private fun onReviewRequestDone(
        manager: ReviewManager,
        activity: Activity,
        onShowReviewDialog: (Int) -> Unit,
        request: Task<ReviewInfo>
    ) {
        Logger2.info(
            LogScope.IN_APP_REVIEW,
            "Review: Preparing completed, request is successful: ${request.isSuccessful}"
        )
        if (request.isSuccessful) {
            // result is read only on the success branch, where it holds the ReviewInfo that
            // launchReviewFlow needs.
            val reviewInfo = request.result
            // The start time is taken just before launching, so onReviewFlowComplete measures only
            // the dialog phase.
            val reviewStartTime = System.currentTimeMillis()

            val uiFlow: Task<Void> = manager.launchReviewFlow(activity, reviewInfo)

            // A completion listener fires on both success and failure, so after a failure both
            // onReviewRequestFailed and onReviewFlowComplete run.
            uiFlow.addOnFailureListener { e -> onReviewRequestFailed(activity, e) }
                .addOnCompleteListener { task -> onReviewFlowComplete(reviewStartTime, onShowReviewDialog, activity, task) }
        } else {
            // When no ReviewInfo could be obtained, the store listing is opened as the fallback,
            // and then the exception is logged and toasted.
            openAppStoreListing(activity)
            val tException = request.exception
            Logger2.error(
                LogScope.IN_APP_REVIEW,
                "Review: In-app review request failed",
                tException
            )
            ToastWrapper.showScopedShort(
                context = activity,
                text = "In-app review request failed, reason=$tException",
                scope = ToastWrapper.Scope.APP_REVIEW
            )
        }
    }

    /**
     * Create an intent to open the application's settings page in the system settings.
     */
    @JvmStatic
    fun createAppSettingsIntent(context: Context) = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.parse("package:${context.packageName}"))

    /**
     * Starts the activity without a resolve check; openAppStoreListing catches the resulting
     * ActivityNotFoundException.
     */
    private fun Context.openUri(appStoreUri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, appStoreUri)
        startActivity(intent)
    }

    @JvmStatic
    fun openAppStoreListing(context: Context) {
        try {
            // storeUri may return null, in which case the fallback store link is used directly.
            val appStoreUri = StoreLinks.storeUri(context)
            if (appStoreUri == null) {
                context.openFallbackStore()
            } else {
                context.openUri(appStoreUri)
            }
        } catch (e: ActivityNotFoundException) {
            // Reached when no app handles the primary store URI.
            context.openFallbackStore()
        }
    }

    /**
     * This is the last fallback; if nothing resolves the fallback URI, nothing is started.
     */
    private fun Context.openFallbackStore() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            StoreLinks.fallbackStoreUri(this)
        )
        startIfResolvable(intent)
    }

    private fun buildMapIntent(
        latitude: Double,
        longitude: Double,
        primaryLabel: String,
    ): Intent {
        // The coordinates appear in both the geo path and the q query so map apps show a pin
        // labelled with primaryLabel, e.g. geo:48.1,11.5?q=48.1,11.5(Station).
        return Intent(
            Intent.ACTION_VIEW,
            "geo:$latitude,$longitude?q=$latitude,$longitude($primaryLabel)".toUri()
        )
            .addFlags(FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * Start an intent if there is an activity capable of handling it.
     */
    private fun Context.startIfResolvable(intent: Intent) {
        // Checking resolveActivity first avoids ActivityNotFoundException; an unresolvable intent
        // is dropped without feedback.
        if (intent.resolveActivity(packageManager) != null) startActivity(intent)
    }

    fun composeEmail(context: Context, email: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        // The SENDTO mailto selector narrows matching to mail apps, while the SEND intent keeps
        // the recipient extra.
        intent.setSelector(Intent(Intent.ACTION_SENDTO))
        intent.setData("mailto:".toUri())

        // When no mail app matches the selector, any app accepting message/rfc822 is tried; if
        // that also fails, the no_email_client string is toasted.
        if (intent.resolveActivity(context.packageManager) == null) {
            // Let user choose via Chooser
            val chooserIntent = Intent(Intent.ACTION_SEND)
            chooserIntent.setType("message/rfc822")
            chooserIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            if (chooserIntent.resolveActivity(context.packageManager) == null) {
                ToastWrapper.showShortToast(context, R.string.no_email_client)
            } else {
                // The chooser is flagged NEW_TASK so a non-activity Context can start it.
                context.startActivity(
                    Intent.createChooser(chooserIntent, "Contact with...")
                        .addFlags(FLAG_ACTIVITY_NEW_TASK)
                )
            }
        } else {
            context.startActivity(intent)
        }
    }

    fun composeEmailWithContent(
        context: Context,
        email: String?,
        subject: String?,
        body: String?
    ) {
        val intent = Intent(Intent.ACTION_SEND)
        // A null email becomes a one-element array holding null.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)

        // Uses the same selector and two-stage fallback as composeEmail, with subject and body
        // also copied onto the chooser intent.
        intent.setSelector(Intent(Intent.ACTION_SENDTO).setData("mailto:".toUri()))

        if (intent.resolveActivity(context.packageManager) == null) {
            // Let user choose via Chooser
            val chooserIntent = Intent(Intent.ACTION_SEND)
            chooserIntent.setType("message/rfc822")
            chooserIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            chooserIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            chooserIntent.putExtra(Intent.EXTRA_TEXT, body)
            if (chooserIntent.resolveActivity(context.packageManager) == null) {
                ToastWrapper.showShortToast(
                    context,
                    R.string.no_email_client
                )
            } else {
                context.startActivity(
                    Intent.createChooser(chooserIntent, "Contact with...")
                        .addFlags(FLAG_ACTIVITY_NEW_TASK)
                )
            }
        } else {
            context.startActivity(intent)
        }
    }

    fun openNotificationSettings(context: Context) {
        val intent = Intent()

        // From API 26 the platform EXTRA_APP_PACKAGE extra names the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
        // Before API 26 the package and uid are passed as plain extras
        else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }

        if (intent.resolveActivity(context.packageManager) == null) {
            // Falls back to the app details settings page, which is started without its own
            // resolve check.
            context.startActivity(createAppSettingsIntent(context))
        } else {
            context.startActivity(intent)
        }
    }

    fun openUrl(
        context: Context,
        url: String
    ) {
        var web = url
        /* Adds HTTP Protocol to String */
        if (!web.startsWith("http://") && !web.startsWith("https://")) {
            web = "http://$web"
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(web))
        context.startIfResolvable(intent)
    }
}
