/*
 * Builds the bottom-sheet error and pump-timeout dialogs for the fueling flow. Each is
 * non-cancelable, so its single OK button, which runs the given callback, is the way out. The
 * callback defaults to doing nothing. Each function returns the created dialog without showing it,
 * so the caller must call show().
 */
package com.prironia.welroNia.presentation

import android.app.Dialog
import android.content.Context
import com.prironia.R
import com.prironia.view.dialog.DialogBuilderFactory

fun showWelroNiaPaymentError(context: Context, onDonePressed: () -> Unit = {}): Dialog {
    return DialogBuilderFactory.build(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
        .setTitle(R.string.digital_fueling_error_title)
        .setMessage(R.string.digital_fueling_error_message)
        .setIcon(R.drawable.ic_warning)
        .setCancelable(false)
        .setPositiveButton(R.string.button_ok) { _, _ ->
            onDonePressed()
        }
        .create()
}

/**
 * Same shape as the payment error dialog; only the texts and icon differ.
 */
fun showWelroNiaTimeoutDialog(context: Context, onDonePressed: () -> Unit = {}): Dialog {
    return DialogBuilderFactory.build(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
        .setTitle(R.string.digital_fueling_pump_timeout_title)
        .setMessage(R.string.digital_fueling_pump_timeout_message)
        .setIcon(R.drawable.ic_map_alert)
        .setCancelable(false)
        .setPositiveButton(R.string.button_ok) { _, _ ->
            onDonePressed()
        }
        .create()
}
