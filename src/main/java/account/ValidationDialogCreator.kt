/*
 * Shows a revalidation dialog and returns a Single that emits AccountStatus.Ready when the user
 * skips. The positive button opens AccountActivity and emits nothing.
 */
package account

import account.display.ui.AccountActivity
import android.app.Activity
import com.jakewharton.rxrelay3.PublishRelay
import feature.account.R
import view.dialog.DialogBuilderFactory

@dagger.Reusable
class ValidationDialogCreator(private val activity: Activity) {

    fun notifyUserToRevalidate(): io.reactivex.rxjava3.core.Single<AccountStatus.Ready> {
        // Because of defer, a new dialog is built and shown for each subscription, not when this
        // method is called.
        return io.reactivex.rxjava3.core.Single.defer {
            val profileSkippedSubject = PublishRelay.create<AccountStatus.Ready>()
            val dialog = DialogBuilderFactory
                .create(activity, DialogBuilderFactory.Style.Material)
                .setTitle(R.string.revalidate_dialog_title)
                .setMessageRes(R.string.revalidate_dialog_message)
                .setPositiveButton(R.string.revalidate_dialog_open_account) { _, _ ->
                    activity.startActivity(AccountActivity.createIntent(activity))
                }
                .setNegativeButton(R.string.revalidate_dialog_skip) { _, _ ->
                    profileSkippedSubject.accept(AccountStatus.Ready)
                }
                .setNegativeButtonAction {
                    // Gives the same result as the skip button, for the negative action that is
                    // set up separately.
                    profileSkippedSubject.accept(AccountStatus.Ready)
                }
                .show()
            // The relay never completes, so the Single waits until a skip arrives. doFinally
            // dismisses the dialog on success, error or disposal.
            profileSkippedSubject.firstOrError().doFinally {
                dialog.dismiss()
            }
        }
    }
}
