/*
 * Shows a Material dialog with the limited-blink message; its OK button cancels it, and the shown
 * Dialog is returned to the caller.
 */
package map.panel.ui.vehicle

import android.app.Activity
import android.app.Dialog
import core.views.R
import view.dialog.DialogBuilderFactory

fun Activity.showBlinkLimitedDialog(): Dialog {
    return DialogBuilderFactory.create(this, DialogBuilderFactory.Style.Material)
        .setMessageRes(R.string.blink_limited_message)
        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.cancel() }
        .show()
}
