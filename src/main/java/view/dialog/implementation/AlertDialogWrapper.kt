package view.dialog.implementation

import android.app.AlertDialog
import android.app.Dialog
import view.dialog.DialogButtons

class AlertDialogWrapper(
    dialog: Dialog,
) : DialogButtons {
    /**
     * The cast throws at construction when the dialog is not a platform AlertDialog.
     */
    private val alertDialog = dialog as AlertDialog
}
