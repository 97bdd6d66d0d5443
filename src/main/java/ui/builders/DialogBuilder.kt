package ui.builders

import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog

/**
 * Builder contract for dialogs; each setter returns T so calls can be chained, and create or show
 * produces the dialog.
 */
interface DialogBuilder<T> {

    /**
     * Display options for a dialog; defaults give an opaque, focusable dialog.
     */
    data class Options(
        val transparent: Boolean = false,
        val focusable: Boolean = true
    )

    /**
     * Builds the dialog from the settings applied so far without showing it.
     */
    fun create(): AppCompatDialog

    /**
     * Builds the dialog and shows it.
     */
    fun show(): AppCompatDialog

    /**
     * Set a listener to be invoked when the positive button of the dialog is pressed.
     *
     * @param stringId The resource id of the text to display in the positive button
     * @param listener The listener to invoke when the button is pressed
     * @return The dialog itself
     */
    fun setPositiveButton(
        @StringRes stringId: Int,
        listener: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null
    ): T

    /**
     * Variant of the positive button listener that omits the button index.
     */
    fun setPositiveButtonAction(
        listener: ((dialogInterface: DialogInterface) -> Unit)?
    ): T

    /**
     * Set a listener to be invoked when the negative button of the dialog is pressed.
     *
     * @param stringId The resource id of the text to display in the negative button
     * @param listener The listener to invoke when the button is pressed
     * @return The dialog itself
     */
    fun setNegativeButton(
        @StringRes stringId: Int,
        listener: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null
    ): T

    /**
     * Variant of the negative button listener that omits the button index.
     */
    fun setNegativeButtonAction(
        listener: ((dialogInterface: DialogInterface) -> Unit)?
    ): T

    /**
     * Set the message to display using a resource id.
     *
     * @param stringId the resource id of the message to be displayed
     * @return The dialog itself
     */
    fun setMessageRes(@StringRes stringId: Int): T

    /**
     * Set the message to be displayed.
     *
     * @param string the message to be displayed
     * @return The dialog itself
     */
    fun setMessage(string: CharSequence?): T

    /**
     * Sets whether the dialog is canceled when touched outside the window's bounds.
     *
     * @param cancel Whether the dialog should be canceled when touched outside the window
     * @return The dialog itself
     */
    fun setCanceledOnTouchOutside(cancel: Boolean): T

    /**
     * Set whether this dialog is cancelable or not.
     *
     * @param cancelable Whether this dialog is cancelable.
     * @return The dialog itself
     */
    fun setCancelable(cancelable: Boolean): T

    /**
     * Set the title using a resource id.
     *
     * @param stringId the resource id of the title
     * @return The dialog itself
     */
    fun setTitle(@StringRes stringId: Int): T

    /**
     * Set the title displayed in the [AppCompatDialog].
     *
     * @param string The title to be displayed
     * @return The dialog itself
     */
    fun setTitle(string: CharSequence?): T

    /**
     * Register a listener to be invoked when the [AppCompatDialog] is showed.
     *
     * @param onShowListener The [DialogInterface.OnShowListener] to be invoked whenever the dialog is shown
     * @return The dialog itself
     */
    fun setOnShowListener(onShowListener: DialogInterface.OnShowListener): T

    /**
     * Replaces the dialog content area with the given view.
     */
    fun setCustomView(view: View): T
}
