/*
 * Builds a one-button confirmation dialog through the ShareNow builder style, setting the image,
 * title and message only when each is supplied.
 */
package view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatDialog
import core.base.R

/**
 * Creates confirmation dialogs.
 */
object ConfirmationDialogs {

    @SuppressLint("InflateParams")
    fun createConfirmationDialog(
        context: Context,
        @DrawableRes imageResId: Int? = null,
        title: CharSequence? = null,
        message: CharSequence? = null,
        confirmationButtonStringId: Int = R.string.confirmation_dialog_button,
        onPositiveButtonClick: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    ): AppCompatDialog {
        // apply returns the builder itself, so the create call below works on the fully configured
        // builder.
        val dialogBuilder = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.ShareNow).apply {
            imageResId?.let {
                setImageRes(it)
            }

            title?.let {
                setTitle(it)
            }
            message?.let {
                setMessage(it)
            }
            // The positive button is always added, even when the callback is null, and uses the
            // default confirmation label unless another string id is passed.
            setPositiveButton(confirmationButtonStringId, onPositiveButtonClick)
        }

        return dialogBuilder.create()
    }
}
