/*
 * Builds an AlertDialog from an inflated scroll layout whose views each setter fills in and makes
 * visible, while click listeners are only stored and every setter returns this for chaining.
 * create() puts the binding root into a themed AlertDialog.Builder, applies the touch-outside,
 * dimming and focus options, and wires one confirm button: the first visible of the warning,
 * positive and loading buttons, in that order. That button gets positiveListener, or
 * defaultPositiveListener when none is set. All setters must run before create() or show(),
 * because listeners and visibility are read only then.
 */
package view.dialog.implementation

import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.ui.binding2.ScrollDialogBinding
import com.bumptech.glide.Glide
import core.base.R
import ui.builders.DialogBuilder
import vehicle.panel.api.VehicleStateApi

class CustomDialogBuilder(
    context: Context,
    private val options: DialogBuilder.Options,
) : VehicleStateApi {

    /**
     * Holds cancelable, dismiss and cancel settings until create() builds the dialog from it.
     */
    private val dialogBuilder = ThemedDialogBuilder(context)
    private val binding = ScrollDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Set only by setNeutralButton; used only when positiveListener is null, so
     * setNeutralButton(x, a) followed by setPositiveButton(y, null) makes the positive button run
     * a.
     */
    private var defaultPositiveListener: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    private var negativeListener: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    private var onShowListener: DialogInterface.OnShowListener? = null
    /**
     * Shared by setPositiveButton and setActionButton, so whichever is called last decides the
     * listener.
     */
    private var positiveListener: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    /**
     * Null means create() leaves the dialog's own default untouched.
     */
    private var canceledOnTouchOutside: Boolean? = null

    override fun setCancelable(cancelable: Boolean): VehicleStateApi {
        dialogBuilder.setCancelable(cancelable)
        return this
    }

    override fun setImageRes(imageId: Int): VehicleStateApi {
        with(binding.icon) {
            setImageResource(imageId)
            isVisible = true
        }
        return this
    }

    override fun setImageResSized(imageId: Int, width: Int, height: Int): VehicleStateApi {
        setImageRes(imageId)
        binding.icon.layoutParams.apply {
            this.width = width
            this.height = height
        }
        return this
    }

    override fun setImageUrl(url: String, placeholder: Int?): VehicleStateApi {
        with(binding.icon) {
            // The placeholder is applied only when one is given; otherwise the request is used as
            // is.
            Glide.with(this).load(url)
                .let { requestBuilder ->
                    if (placeholder != null) requestBuilder.placeholder(placeholder) else requestBuilder
                }.into(this)

            isVisible = true
        }
        return this
    }

    override fun setMessageRes(stringId: Int): VehicleStateApi {
        // Message text goes into the view bound as title.
        with(binding.title) {
            setText(stringId)
            isVisible = true
        }
        return this
    }

    override fun setSpannedMessage(spanned: Spanned): VehicleStateApi {
        with(binding.title) {
            text = spanned
            // Lets ClickableSpans in the text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            isVisible = true
        }
        return this
    }

    override fun setMessage(string: CharSequence?): VehicleStateApi {
        with(binding.title) {
            text = string
            isVisible = true
        }
        return this
    }

    override fun setNegativeButton(stringId: Int, listener: ((dialog: DialogInterface, which: Int) -> Unit)?): VehicleStateApi {
        with(binding.negativeButton) {
            setText(stringId)
            isVisible = true
        }
        // Stored only; create() wires the negative button whether or not this was called.
        negativeListener = listener
        return this
    }

    override fun setPositiveButtonAction(listener: ((dialog: DialogInterface) -> Unit)?): VehicleStateApi {
        // Runs on every dismissal, not just the confirm click: the warning, positive and negative
        // handlers all call dismiss(), and cancelling also dismisses. A second call replaces the
        // first listener.
        dialogBuilder.setOnDismissListener {
            listener?.invoke(it)
        }
        return this
    }

    override fun setNegativeButtonAction(listener: ((dialog: DialogInterface) -> Unit)?): VehicleStateApi {
        // Runs only when the dialog is cancelled, for example by back press or an outside touch.
        // The negative button calls dismiss() instead, so it does not reach this listener.
        dialogBuilder.setOnCancelListener {
            listener?.invoke(it)
        }
        return this
    }

    override fun setPositiveButton(stringId: Int, listener: ((dialog: DialogInterface, which: Int) -> Unit)?): VehicleStateApi {
        // Hiding the warning button matters because create() checks it first and it would
        // otherwise win over this button.
        with(binding.warningButton) {
            isVisible = false
        }

        with(binding.positiveButton) {
            setText(stringId)
            isVisible = true
        }

        positiveListener = listener
        return this
    }

    override fun setActionButton(stringId: Int, listener: ((dialog: DialogInterface, which: Int) -> Unit)?): VehicleStateApi {
        // Hiding the positive button is not what makes the warning button win: create() checks the
        // warning button first either way.
        binding.positiveButton.isVisible = false
        with(binding.warningButton) {
            setFailure()
            setTextFailure(stringId)
            isVisible = true
        }
        positiveListener = listener
        return this
    }

    /**
     * Shows the loading button, which create() wires when no other confirm button is visible.
     */
    override fun setNeutralButton(stringId: Int, listener: ((dialog: DialogInterface, which: Int) -> Unit)?): VehicleStateApi {
        binding.warningButton.isVisible = false
        binding.positiveButton.isVisible = false
        with(binding.positiveButtonWithLoading) {
            setText(stringId)
            isVisible = true
            setIdle()
        }
        defaultPositiveListener = listener
        return this
    }

    override fun setOnShowListener(onShowListener: DialogInterface.OnShowListener): VehicleStateApi {
        this.onShowListener = onShowListener
        return this
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean): VehicleStateApi {
        canceledOnTouchOutside = cancel
        return this
    }

    override fun setTitle(stringId: Int): VehicleStateApi {
        // Title text goes into the view bound as message.
        with(binding.message) {
            setText(stringId)
            isVisible = true
        }
        return this
    }

    override fun setTitle(string: CharSequence?): VehicleStateApi {
        with(binding.message) {
            text = string
            isVisible = true
        }
        return this
    }

    override fun setCustomView(view: View): VehicleStateApi {
        with(binding.content) {
            // Clearing first means a repeated call replaces the content instead of stacking views.
            removeAllViews()
            addView(view)
            isVisible = true
        }
        return this
    }

    override fun setView(view: View): VehicleStateApi {
        with(binding.header) {
            removeAllViews()
            addView(view)
            isVisible = true
        }
        return this
    }

    override fun show(): AlertDialog = create().apply {
        // Applied after create(), so a null listener leaves the dialog without one.
        setOnShowListener(onShowListener)
        show()
    }

    override fun create(): AlertDialog {
        val dialog = dialogBuilder.setView(binding.root).create()
        // Makes the change only when setCanceledOnTouchOutside was called.
        canceledOnTouchOutside?.let(dialog::setCanceledOnTouchOutside)
        if (options.transparent) {
            // Removes dimming of the screen behind the dialog; skipped if the dialog has no
            // window.
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        if (!options.focusable) {
            // Stops the dialog window from taking input focus, so fields inside it cannot receive
            // keyboard input.
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        // Captured once, so setter calls after create() do not change this dialog's buttons.
        val positiveButtonClickListener = positiveListener
            ?: defaultPositiveListener

        // Only the first visible button gets a listener. If setNeutralButton is followed by
        // setPositiveButton, both the loading and positive buttons are visible, and only the
        // positive one is wired.
        when {
            binding.warningButton.isVisible -> {
                binding.warningButton.setOnClickListener {
                    onWarningButtonClick(positiveButtonClickListener, dialog, it)
                }
            }
            binding.positiveButton.isVisible -> {
                binding.positiveButton.setOnClickListener {
                    onPositiveButtonClick(positiveButtonClickListener, dialog, it)
                }
            }
            binding.positiveButtonWithLoading.isVisible -> {
                binding.positiveButtonWithLoading.setOnClickListener {
                    onPositiveLoadingButtonClick(positiveButtonClickListener, dialog, it)
                }
            }
        }

        val negativeButtonClickListener = negativeListener
        // Runs listener with BUTTON_NEGATIVE, then dismisses, which also fires any
        // setPositiveButtonAction listener.
        binding.negativeButton.setOnClickListener {
            onNegativeButtonClick(negativeButtonClickListener, dialog, it)
        }

        return dialog
    }

    private fun onWarningButtonClick(listener: ((dialog: DialogInterface, id: Int) -> Unit)?, dialog: AlertDialog, view: View?) {
        // The click listener runs before dismiss(), so it sees the dialog still open and runs
        // before any dismiss listener.
        listener?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
        dialog.dismiss()
    }

    private fun onPositiveButtonClick(listener: ((dialog: DialogInterface, id: Int) -> Unit)?, dialog: AlertDialog, view: View?) {
        listener?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
        dialog.dismiss()
    }

    // The loading variant keeps the dialog open after the click.
    private fun onPositiveLoadingButtonClick(listener: ((dialog: DialogInterface, id: Int) -> Unit)?, dialog: AlertDialog, view: View?) {
        listener?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
    }

    private fun onNegativeButtonClick(listener: ((dialog: DialogInterface, id: Int) -> Unit)?, dialog: AlertDialog, view: View?) {
        listener?.invoke(dialog, DialogInterface.BUTTON_NEGATIVE)
        dialog.dismiss()
    }

    /**
     * Pins every dialog built here to one style from core.base resources.
     */
    private class ThemedDialogBuilder(context: Context) : AlertDialog.Builder(context, R.style.f)
}
