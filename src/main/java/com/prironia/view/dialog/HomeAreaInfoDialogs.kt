/*
 * Builds a Material-style dialog from the out_of_home_area_dialog layout, with a see_stations
 * button that runs an optional callback and an OK button; both buttons dismiss it.
 */
package com.prironia.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import sysalio.velbetia.sdk.dialogs.MaterialDialog
import com.prironia.R

object HomeAreaInfoDialogs {

    @SuppressLint("InflateParams")
    fun createDialog(context: Context, onPositiveButtonClicked: (() -> Unit)?): MaterialDialog {
        // The parent is null because the dialog supplies its own container, which is why the lint
        // warning is suppressed.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.out_of_home_area_dialog, null)
        return DialogBuilderFactory.build(context, DialogBuilderFactory.Style.Material)
            .setView(dialogView)
            .setPositiveButton(R.string.see_stations) { dialog, _ ->
                onPositiveButtonClicked?.invoke()
                // Dismissal runs after the callback, and also runs when the callback is null.
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .build()
    }
}
