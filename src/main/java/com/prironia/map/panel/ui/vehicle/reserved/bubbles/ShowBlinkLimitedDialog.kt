/*
 * Builds a Material style dialog for the activity with the blink_parking_limited_message text and
 * one OK button that cancels it. The dialog is returned without being shown, so the caller must
 * call show.
 */
package com.prironia.map.panel.ui.vehicle.reserved.bubbles

import android.app.Activity
import android.app.Dialog
import com.prironia.R
import com.prironia.view.dialog.DialogBuilderFactory

internal fun Activity.showBlinkLimitedDialog(): Dialog =
        DialogBuilderFactory.build(
                activity = this,
                style = DialogBuilderFactory.Style.Material
        )
                .setMessage(R.string.blink_parking_limited_message)
                .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                    dialogInterface.cancel()
                }
                .create()
