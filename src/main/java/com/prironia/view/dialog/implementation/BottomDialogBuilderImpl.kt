/*
 * Builds a bottom-sheet dialog by filling in the views of one inflated BottomDialogBinding and
 * keeping click listeners in fields. Each setter changes the binding views or the dialog directly
 * and returns the builder for chaining. create() reads which positive-button variant is visible,
 * attaches click handlers that capture the listener fields as they are at that moment, sets the
 * binding root as content and returns the same dialog instance. Setters are meant to run before
 * create(), because replacing a button listener later does not reach the handlers already
 * attached. show() runs create() and then shows the dialog.
 */
package com.prironia.view.dialog.implementation

import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ListAdapter
import sysalio.velbetia.sdk.bottomdialog.BottomDialog
import sysalio.velbetia.sdk.compat.CompatDialog
import sysalio.velbetia.sdk.contextutils.layoutInflater
import sysalio.velbetia.sdk.databinding.BottomDialogBinding
import sysalio.velbetia.sdk.dialog.DialogContent
import sysalio.velbetia.sdk.dialog.DialogHeader
import sysalio.velbetia.sdk.dialog.DialogOptions
import sysalio.velbetia.sdk.dialogbuilder.DialogBuilder
import sysalio.velbetia.sdk.viewutils.onClickIgnoreDoubleTap
import com.prironia.utils.view.contextOf

/**
 * Implementation of the [DialogBuilder] interface. Holds functions and structures related to constructing
 * and later displaying the `BottomSheet` dialog.
 *
 * @constructor Creates the dialog instance. The dialog is empty and needs to be further built to be usable.
 *
 * @param context Activity using the dialog.
 * @param options Bottom dialog parameters.
 */
internal class BottomDialogBuilderImpl(context: Context, options: DialogOptions.Bottom) : DialogBuilder {

    /**
     * Dialog instance.
     */
    private val dialog = BottomDialog(context)

    /**
     * Binding to the all bottom dialog parts.
     */
    private val dialogViewBinding: BottomDialogBinding = BottomDialogBinding.inflate(context.layoutInflater)

    /**
     * Listener for the [BottomDialogBinding.positiveButton] or [BottomDialogBinding.warningButton] button.
     */
    private var warningButtonListener: ((DialogInterface, Int) -> Unit)? = null

    /**
     * Listener for the [BottomDialogBinding.positiveButtonWithLoading] button.
     */
    private var positiveButtonListener: ((DialogInterface, Int) -> Unit)? = null

    /**
     * Listener for the [BottomDialogBinding.negativeButton] button.
     */
    private var negativeButtonListener: ((DialogInterface, Int) -> Unit)? = null

    /**
     * Listener for the [BottomDialogBinding.list] item clicks.
     */
    private var itemClickListener: ((DialogInterface, Int) -> Unit)? = null

    /**
     * Indicates whether a positive button click performs haptic feedback.
     */
    private var hapticFeedbackEnabled: Boolean = false

    /**
     * Window flags come from the options once, at construction; if dialog.window is null, the safe
     * call skips both changes.
     */
    init {
        // Clearing FLAG_DIM_BEHIND keeps the content behind the sheet from being darkened.
        if (options.disableDim) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        if (!options.focusable) {
            // With FLAG_NOT_FOCUSABLE the dialog window does not take input focus, so the keyboard
            // and key events stay with the window underneath.
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    /**
     * These helpers run inside the callbacks and lambdas attached by create() and the listener
     * setters.
     */
    companion object {

        /**
         * Invokes the item click listener and dismisses the dialog.
         */
        private fun onItemClicked(
            listener: ((DialogInterface, Int) -> Unit)?,
            impl: BottomDialogBuilderImpl,
            view: AdapterView<*>?,
            view1: View?,
            i: Int,
            l: Long
        ) {
            // The listener gets the dialog and the clicked position; the dialog is dismissed
            // afterwards, even when no listener was given.
            listener?.invoke(impl.dialog, i)
            impl.dialog.dismiss()
        }

        /**
         * Invokes the listener on [DialogInterface.OnCancelListener.onCancel] callback.
         */
        private fun invokeOnCancel(listener: ((DialogInterface) -> Unit)?, di: DialogInterface) {
            // With a null listener the cancel callback does nothing.
            listener?.invoke(di)
        }

        /**
         * Invokes the listener on [DialogInterface.OnDismissListener.onDismiss] callback.
         */
        private fun invokeOnDismiss(listener: ((DialogInterface) -> Unit)?, di: DialogInterface) {
            // With a null listener the dismiss callback does nothing.
            listener?.invoke(di)
        }
    }

    /**
     * @see DialogBuilder
     */
    override fun setAdapter(adapter: ListAdapter, listener: ((DialogInterface, Int) -> Unit)?): DialogBuilder = apply {
        // The list stays hidden until an adapter is set here.
        with(dialogViewBinding.list) {
            this.adapter = adapter
            visibility = View.VISIBLE
        }
        // Stored only; create() attaches it to the list.
        itemClickListener = listener
    }

    /**
     * @see DialogBuilder
     */
    override fun setCancelable(cancelable: Boolean): DialogBuilder = apply {
        dialog.setCancelable(cancelable)
    }

    /**
     * @see DialogBuilder
     */
    override fun setCanceledOnTouchOutside(cancel: Boolean): DialogBuilder = apply {
        dialog.setCanceledOnTouchOutside(cancel)
    }

    /**
     * @see DialogBuilder
     */
    override fun setHeader(
        textRes: Int,
        headerStyle: DialogHeader.Style
    ): DialogBuilder = apply {
        // Resolves the string through the binding's context and passes it to the CharSequence
        // overload, so both overloads apply the style the same way.
        setHeader(
            sequence = contextOf(dialogViewBinding).getString(textRes),
            headerStyle = headerStyle
        )
    }

    /**
     * @see DialogBuilder
     */
    override fun setHeader(
        sequence: CharSequence?,
        headerStyle: DialogHeader.Style
    ): DialogBuilder = apply {
        // A null sequence leaves the header unchanged, hidden if it was never set, and the style
        // is not applied.
        sequence?.also { text ->
            with(dialogViewBinding.header) {
                isAllCaps = headerStyle.allCaps
                // A null textColor keeps the color the header already has.
                headerStyle.textColor?.also { color ->
                    setTextColor(color)
                }
                setText(text)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * @see DialogBuilder
     */
    override fun setIcon(iconRes: Int): DialogBuilder = apply {
        with(dialogViewBinding.icon) {
            visibility = View.VISIBLE
            setImageResource(iconRes)
        }
    }

    /**
     * @see DialogBuilder
     */
    override fun setMessage(messageRes: Int): DialogBuilder = apply {
        with(dialogViewBinding.message) {
            this.setText(messageRes)
            visibility = View.VISIBLE
        }
    }

    /**
     * @see DialogBuilder
     */
    override fun setMessageWithLinks(spanned: Spanned): DialogBuilder = apply {
        with(dialogViewBinding.message) {
            text = spanned
            // LinkMovementMethod makes the spans clickable; without it the links would display but
            // not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            visibility = View.VISIBLE
        }
    }

    /**
     * @see DialogBuilder
     */
    override fun setMessage(sequence: CharSequence?): DialogBuilder = apply {
        with(dialogViewBinding.message) {
            // A null sequence still shows the message view, with empty text.
            text = sequence
            visibility = View.VISIBLE
        }
    }

    /**
     * @see DialogBuilder
     */
    override fun setNegativeButton(textRes: Int, listener: ((DialogInterface, Int) -> Unit)?): DialogBuilder = apply {
        with(dialogViewBinding.negativeButton) {
            setText(textRes)
            visibility = View.VISIBLE
        }
        // The negative button shows its text here, but its click handler is attached only in
        // create().
        negativeButtonListener = listener
    }

    /**
     * @see DialogBuilder
     */
    override fun setOnCancelListener(listener: ((DialogInterface) -> Unit)?): DialogBuilder = apply {
        // Each call replaces the dialog's previous cancel listener.
        dialog.setOnCancelListener { di -> invokeOnCancel(listener, di) }
    }

    /**
     * @see DialogBuilder
     */
    override fun setOnDismissListener(listener: ((DialogInterface) -> Unit)?): DialogBuilder = apply {
        // Each call replaces the dialog's previous dismiss listener.
        dialog.setOnDismissListener { di -> invokeOnDismiss(listener, di) }
    }

    /**
     * @see DialogBuilder
     */
    override fun setOnShowListener(
        onShowListener: DialogInterface.OnShowListener
    ): DialogBuilder = apply {
        dialog.setOnShowListener(onShowListener)
    }

    /**
     * @see DialogBuilder
     */
    override fun setPositiveButton(textRes: Int, listener: ((DialogInterface, Int) -> Unit)?): DialogBuilder = apply {
        // This hides the warning button but shares warningButtonListener with setWarningButton, so
        // whichever of the two runs last sets the listener.
        with(dialogViewBinding.warningButton) {
            visibility = View.GONE
        }
        with(dialogViewBinding.positiveButton) {
            setText(textRes)
            visibility = View.VISIBLE
        }
        warningButtonListener = listener
    }

    /**
     * @see DialogBuilder
     */
    override fun setHapticFeedbackEnabled(enabled: Boolean): DialogBuilder = apply {
        // The click handlers read this field when a click happens rather than capturing it, so
        // changing it after create() still takes effect.
        hapticFeedbackEnabled = enabled
    }

    /**
     * @see DialogBuilder
     */
    override fun setPositiveButtonWithLoading(textRes: Int, listener: ((DialogInterface, Int) -> Unit)?): DialogBuilder = apply {
        // Hides both other positive variants; this listener goes to its own field, separate from
        // the one used by the other two.
        with(dialogViewBinding.warningButton) {
            visibility = View.GONE
        }
        with(dialogViewBinding.positiveButton) {
            visibility = View.GONE
        }
        with(dialogViewBinding.positiveButtonWithLoading) {
            setText(textRes)
            visibility = View.VISIBLE

            // setIdle() runs each time this setter is called, before the button is clicked.
            setIdle()
        }
        positiveButtonListener = listener
    }

    /**
     * @see DialogBuilder
     */
    override fun setTitle(titleRes: Int): DialogBuilder = apply {
        with(dialogViewBinding.title) {
            setText(titleRes)
            visibility = View.VISIBLE
        }
    }

    /**
     * @see DialogBuilder
     */
    override fun setTitle(sequence: CharSequence?): DialogBuilder = apply {
        with(dialogViewBinding.title) {
            text = sequence
            visibility = View.VISIBLE
        }
    }

    /**
     * @see DialogBuilder
     */
    override fun setView(view: View): DialogBuilder = setView(view, DialogContent.Style())

    /**
     * @see DialogBuilder
     */
    override fun setView(
        view: View,
        style: DialogContent.Style
    ): DialogBuilder = apply {
        with(dialogViewBinding.customViewContainer) {
            // Clearing the container first means it holds only the view from the latest call.
            removeAllViews()
            addView(view)
            style.horizontalMargin?.also { margin ->
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = margin
                params.rightMargin = margin
                view.requestLayout()
            }
        }
    }

    /**
     * @see DialogBuilder
     */
    override fun setWarningButton(textRes: Int, listener: ((DialogInterface, Int) -> Unit)?): DialogBuilder = apply {
        // Hides only the plain positive button; positiveButtonWithLoading keeps whatever
        // visibility it had.
        with(dialogViewBinding.positiveButton) {
            visibility = View.GONE
        }
        with(dialogViewBinding.warningButton) {
            setFailure()
            setTextFailure(textRes)
            visibility = View.VISIBLE
        }
        warningButtonListener = listener
    }

    /**
     * @see DialogBuilder
     */
    override fun create(): CompatDialog = with(dialog) {
        setContentView(
            dialogViewBinding.apply {

                // Only one positive variant is ever visible: each setter hides the others, and the
                // last one called wins. setPositiveButton and setWarningButton both store into
                // the warning listener, while setPositiveButtonWithLoading uses its own field.
                val positive = warningButtonListener
                val loadingPositive = positiveButtonListener
                // Priority is warning, then plain positive, then loading. Only the first visible
                // one gets a handler. Example: setPositiveButtonWithLoading followed by
                // setWarningButton leaves both visible, but only the warning button is wired.
                if (warningButton.visibility == View.VISIBLE) {
                    warningButton.onClickIgnoreDoubleTap {
                        // The warning button reports BUTTON_POSITIVE and never gives haptic
                        // feedback.
                        positive?.invoke(this@with, DialogInterface.BUTTON_POSITIVE)
                        dismiss()
                    }
                } else {
                    if (positiveButton.visibility == View.VISIBLE) {
                        positiveButton.onClickIgnoreDoubleTap {
                            if (hapticFeedbackEnabled) {
                                positiveButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            }
                            positive?.invoke(this@with, DialogInterface.BUTTON_POSITIVE)
                            // The plain positive button dismisses after its listener, whether or
                            // not a listener was given.
                            dismiss()
                        }
                    } else {
                        if (positiveButtonWithLoading.visibility == View.VISIBLE) {
                            positiveButtonWithLoading.onClickIgnoreDoubleTap {
                                if (hapticFeedbackEnabled) {
                                    positiveButtonWithLoading.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                }
                                // The loading variant does not dismiss, so the dialog stays open
                                // after its listener runs.
                                loadingPositive?.invoke(this@with, DialogInterface.BUTTON_POSITIVE)
                            }
                        }
                    }
                }

                val negative = negativeButtonListener
                // The negative handler is attached even when the button was never shown, and it
                // dismisses after its listener runs.
                negativeButton.onClickIgnoreDoubleTap {
                    negative?.invoke(this@with, DialogInterface.BUTTON_NEGATIVE)
                    dismiss()
                }

                val itemListener = itemClickListener
                // The builder is passed in so the companion helper can reach the dialog to pass to
                // the listener and to dismiss.
                list.setOnItemClickListener { adapter, view, position, id ->
                    onItemClicked(itemListener, this@BottomDialogBuilderImpl, adapter, view, position, id)
                }
            }.root
        )
        // Each call returns the same dialog; calling create() again sets the content and attaches
        // the handlers again from the current field values.
        this
    }

    /**
     * @see DialogBuilder
     */
    override fun show(): CompatDialog =
        create().also {
            // show() builds through create() on every call, so calling it twice attaches the
            // handlers twice and shows the same dialog.
            it.show()
        }
}
