/*
 * Exposes an AlertDialog's positive and negative buttons through DialogButtons, casting the given
 * Dialog once so any other Dialog type fails at construction.
 */
package view.dialog.implementation

import android.app.AlertDialog
import android.app.Dialog
import android.widget.Button
import view.dialog.DialogButtons

class AlertDialogWrapper(
    dialog: Dialog,
) : DialogButtons {
    private val alertDialog = dialog as AlertDialog

    override val positiveButton: Button
        get() = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)

    override val negativeButton: Button
        get() = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
}
