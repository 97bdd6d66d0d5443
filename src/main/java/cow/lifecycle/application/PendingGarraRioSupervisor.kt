/*
 * Blocks the UI of dialog-hosting activities while RentalLifecycle reports that the GarraRio
 * result is still pending. start registers a lifecycle observer. On each Started event of a
 * DialogHostActivity that is not an ExemptActivity, it subscribes to shouldWaitForGarraRioResult
 * and, per emitted value, shows or dismisses a non-cancelable dialog under one shared key.
 * RentalLifecycle is resolved through dagger.Lazy when the first qualifying activity starts, not
 * at construction.
 */
package cow.lifecycle.application

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.ViewGroup
import android_base.ActivityLifecycleEvent
import android_base.ActivityRegistry
import android_base.DialogHostActivity
import eu.RentalLifecycle
import feature.cow.R
import framework.ActivityStartListener
import framework.ExemptActivity
import kh.b_2
import kx.DialogBuilder
import rx.observers.r
import view.dialog.DialogBuilderFactory
import io.reactivex.rxjava3.core.Scheduler as v_2

@b_2
class PendingGarraRioSupervisor(
    private val activities: ActivityRegistry,
    private val shouldWaitForGarraRioResultProvider: dagger.Lazy<RentalLifecycle>,
    private val mainThreadScheduler: v_2
) : ActivityStartListener {

    /**
     * Each qualifying Started event adds another subscription, so an activity started twice
     * receives two.
     */
    override fun start() {
        activities.observeLifecycle { activity, event ->
            if (activity !is DialogHostActivity || event !is ActivityLifecycleEvent.Started) {
                return@observeLifecycle
            }
            // Exempt activities never get the blocking dialog, even though they also host dialogs.
            if (activity is ExemptActivity) {
                return@observeLifecycle
            }

            // Shows a non-cancelable dialog while waiting, dismisses it once the wait is over
            activity.addSubscription(
                shouldWaitForGarraRioResultProvider.get()
                    .shouldWaitForGarraRioResult()
                    .Q0(mainThreadScheduler)
                    .r { shouldBlock ->
                        when {
                            // A true value builds a new dialog and registers it under
                            // AUTO_DISMISS_DIALOG. A later false dismisses whatever is registered
                            // under that key. Example: true then false shows a dialog and then
                            // removes it.
                            shouldBlock -> {
                                val pendingStartDialog = createBlockingDialog(activity)
                                pendingStartDialog.show()
                                activity.addDialog(pendingStartDialog, AUTO_DISMISS_DIALOG)
                            }
                            else -> activity.dismissDialog(AUTO_DISMISS_DIALOG)
                        }
                    },
                "PendingGarraRioSupervisor"
            )
        }
    }

    companion object {
        /**
         * add and dismiss use this same key, which is how the false branch finds the dialog added
         * by the true branch.
         */
        private const val AUTO_DISMISS_DIALOG = "BlockUiWhileWaitingForGarraRioResponse"

        /**
         * The view is inflated with a null parent, which is why the lint warning is suppressed.
         * The builder is made non-cancelable, so only a false emission is meant to remove the
         * dialog.
         */
        @SuppressLint("InflateParams")
        private fun createBlockingDialog(activity: DialogHostActivity): Dialog {
            return (activity.layoutInflater
                .inflate(R.layout.dialog_blocking, null) as ViewGroup)
                .let { view ->
                    (DialogBuilderFactory.create(
                        activity,
                        DialogBuilderFactory.Style.ShareNow
                    ) as DialogBuilder)
                        .setView(view)
                }
                .setCancelable(false)
                .create()
        }

    }
}
