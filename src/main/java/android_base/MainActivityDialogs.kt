/*
 * Builds three dialogs on the injected activity through private extension functions. Each shown
 * dialog is registered with autoDismiss under a fixed key, so BaseActivity.onStop dismisses it.
 * The locked-account and incomplete-account dialogs run the caller's ok callback only on the
 * positive button and also offer cancel. The legacy OS dialog has a single button and cannot be
 * cancelled by back or an outside tap.
 */
package android_base

import core.base.R
import view.dialog.DialogBuilderFactory

@scopes.Injectable
class MainActivityDialogs(private val context: BaseActivity) {

    /**
     * These are declared as extensions on BaseActivity so that the builder and autoDismiss resolve
     * against whichever activity is passed as the receiver.
     */
    private fun BaseActivity.lockedAccountDialog(ok: () -> Unit) {
        DialogBuilderFactory.create(this, DialogBuilderFactory.Style.Material)
            .setTitle(R.string.locked_account_title)
            .setMessageRes(R.string.locked_account_message)
            .setPositiveButton(R.string.locked_account_action) { _, _ -> ok() }
            .setNegativeButton(R.string.dialog_cancel)
            .show()
            .autoDismiss("lockedAccountDialog")
    }

    private fun BaseActivity.incompleteAccountDialog(ok: () -> Unit) {
        DialogBuilderFactory.create(this, DialogBuilderFactory.Style.Material)
            .setTitle(R.string.incomplete_account_title)
            .setMessageRes(R.string.incomplete_account_message)
            .setPositiveButton(R.string.incomplete_account_action) { _, _ -> ok() }
            .setNegativeButton(R.string.dialog_cancel)
            .show()
            .autoDismiss("incompleteAccountDialog")
    }

    private fun BaseActivity.legacyOsDialog() {
        DialogBuilderFactory.create(this, DialogBuilderFactory.Style.Material)
            .setMessageRes(R.string.legacy_os_message)
            .setPositiveButton(R.string.legacy_os_action) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
            .autoDismiss("legacyOsDialog")
    }

    fun showLockedAccountDialog(ok: () -> Unit) {
        context.lockedAccountDialog(ok)
    }

    fun showIncompleteAccountDialog(ok: () -> Unit) {
        context.incompleteAccountDialog(ok)
    }

    fun showLegacyOsDialog() {
        context.legacyOsDialog()
    }
}
