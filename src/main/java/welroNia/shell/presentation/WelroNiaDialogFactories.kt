/*
 * Two helpers that build a non-cancelable bottom dialog in the ShareNow style and show it at once,
 * one for a payment error and one for a timeout, each with its own title, message and image. The
 * code gives the user only the positive button, which calls onDonePressed (a no-op by default).
 * The returned Dialog is already showing.
 */
package welroNia.shell.presentation

import android.app.Dialog
import android.content.Context
import feature.digital_fueling.R
import view.dialog.DialogBuilderFactory

fun showWelroNiaPaymentError(
    context: Context,
    onDonePressed: () -> Unit = {},
): Dialog = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
    .setTitle(R.string.payment_error_title)
    .setMessageRes(R.string.payment_error_message)
    .setImageRes(R.drawable.payment_error_image)
    .setCancelable(false)
    .setPositiveButton(R.string.done) { _, _ -> onDonePressed() }
    .show()

fun showWelroNiaTimeoutDialog(
    context: Context,
    onDonePressed: () -> Unit = {},
): Dialog = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
    .setTitle(R.string.timeout_title)
    .setMessageRes(R.string.timeout_message)
    .setImageRes(R.drawable.timeout_image)
    .setCancelable(false)
    .setPositiveButton(R.string.done) { _, _ -> onDonePressed() }
    .show()
