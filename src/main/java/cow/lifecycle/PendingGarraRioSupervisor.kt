/*
 * Blocks user interaction with each qualifying started activity while an availability source
 * reports true, by showing a blocking dialog. Once start registers a lifecycle listener, each
 * Started event for a ComponentActivity that is AutoDispose and AutoDismiss but not Marker
 * subscribes to that source on the main-thread scheduler. A true value shows a new dialog and
 * registers it under a fixed key, and a false value dismisses whatever is registered under that
 * same key.
 */
package cow.lifecycle

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.ViewGroup
import android_base.ActivityEvent
import android_base.ActivityLifecycleDispatcher
import android_base.AutoDismiss
import android_base.AutoDispose
import androidx.core.app.ComponentActivity
import com.cow.lifecycle.R
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Scheduler
import framework.Marker2 as Marker
import framework.Startable
import dagger.Lazy
import rx.observers.subscribeStrictly
import app.vehicle.AvailabilitySource
import view.dialog.DialogBuilderFactory

/**
 * Shows a dialog indicating that we are currently waiting for a garraRio response
 *
 * This class makes sure the UI is in sync with the state of a garraRio response
 * and it's blocked if the user should not be able to interact with it (e.g. because a rental is pending)
 */
@Singleton
class PendingGarraRioSupervisor(
    private val activities: ActivityLifecycleDispatcher,
    private val shouldWaitForGarraRioResultProvider: Lazy<AvailabilitySource>,
    private val mainThreadScheduler: Scheduler
) : Startable {

    companion object {
        /**
         * The show branch registers the dialog under this key and the dismiss branch removes it by
         * the same key, so both must use this one value.
         */
        private const val AUTO_DISMISS_DIALOG = "BlockUiWhileWaitingForGarraRioResponse"

        /**
         * The layout is inflated with a null parent because no container exists before the dialog
         * does; the dialog is built non-cancelable, so only the false branch below removes it.
         */
        @SuppressLint("InflateParams")
        internal fun createBlockingDialog(activity: ComponentActivity): Dialog =
            DialogBuilderFactory.create(
                activity,
                DialogBuilderFactory.Style.ShareNow
            )
                .setCustomView(
                    activity.layoutInflater.inflate(R.layout.dialog_blocking, null) as ViewGroup
                )
                .setCancelable(false)
                .create()
    }

    /**
     * Nothing is observed until this registers the listener, so activities started earlier are not
     * covered.
     */
    override fun start() {
        activities.addListener { activity, event ->
            if (activity is ComponentActivity && event is ActivityEvent.Started &&
                activity !is Marker && activity is AutoDispose && activity is AutoDismiss) {
                // These names let the with blocks below call autoDispose and autoDismiss on the
                // activity.
                val autoDispose = activity as AutoDispose
                val dismissible = activity as AutoDismiss
                with(autoDispose) {
                        // Lazy resolves the source only when the first qualifying activity starts,
                        // and every Started event opens a fresh subscription, so a restarted
                        // activity re-reads the current state.
                        shouldWaitForGarraRioResultProvider
                            .get()
                            .isAvailable()
                            .observeOn(mainThreadScheduler)
                            .subscribeStrictly { shouldBlockUi ->
                                if (shouldBlockUi) {
                                    with(dismissible) {
                                        // Each true emission builds and shows another dialog
                                        // before handing it to autoDismiss under the shared key.
                                        createBlockingDialog(activity).also { it.show() }.autoDismiss(AUTO_DISMISS_DIALOG)
                                    }
                                } else {
                                    // A false emission dismisses by key, pairing with the dialog
                                    // registered in the true branch.
                                    dismissible.dismiss(AUTO_DISMISS_DIALOG)
                                }
                            }.autoDispose("PendingGarraRioSupervisor")
                }
            }
        }
    }
}
