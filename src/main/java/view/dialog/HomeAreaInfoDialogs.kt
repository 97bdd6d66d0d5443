package view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import core.base.R

/**
 * Creates a dialog that informs the user about the home area.
 */
object HomeAreaInfoDialogs {
    /**
     * Creates the dialog; the positive button calls [onPositiveButtonClicked] before dismissing it.
     */
    @SuppressLint("InflateParams")
    fun createDialog(context: Context, onPositiveButtonClicked: (() -> Unit)?): AppCompatDialog {
        // The root is null because the dialog supplies the parent, so layout params come from the
        // dialog.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_home_area_info, null)

        // Built with the Material style, which uses the default builder options.
        val dialogBuilder = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.Material)
            .setCustomView(view)
            .setPositiveButton(R.string.home_area_info_positive_button) { dialogInterface, i ->
                onPositiveButtonClicked?.invoke()
                // The callback runs before the dialog is dismissed.
                dialogInterface.dismiss()
            }
            .setNegativeButton(android.R.string.ok) { dialogInterface, i ->
                dialogInterface.dismiss()
            }

        return dialogBuilder.create()
    }
}
