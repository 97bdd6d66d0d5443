/*
 * Builds a bottom-style dialog by filling a DialogListBinding layout and a BaseDialog created in
 * init, with each setter returning this for chaining. The view setters only change text and
 * visibility, or store listeners in the private fields at the end of the class. Nothing is wired
 * to a click until create() sets the content view and binds the stored listeners. The
 * confirm-button setters partly hide one another, so the order of calls decides which confirm
 * button create() binds. show() is create() followed by Dialog.show().
 */
package view.dialog.implementation

import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListAdapter
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import vehicle.panel.api.VehicleFullApi
import app.ui.binding2.DialogListBinding
import com.bumptech.glide.Glide
import android.view.LayoutInflater
import ui.builders.DialogBuilder
import ui.builders.HeaderSetter
import ui.builders.ViewStyler
import view.dialog.BaseDialog
import view.setThrottledOnClickListener

class BottomDialogBuilderImpl(
    context: Context,
    options: DialogBuilder.Options,
) : VehicleFullApi {
    private val dialog: BaseDialog
    private val binding: DialogListBinding

    private var hapticFeedback: Boolean = false

    init {
        dialog = BaseDialog(context).also {
            if (options.transparent) {
                // Transparent dialogs drop the dimmed backdrop behind them.
                it.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }

            if (!options.focusable) {
                // When not focusable the window takes no key focus, so input stays with the
                // window underneath.
                it.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
        // Inflated with no parent and only attached to the dialog when create() calls
        // setContentView, so every setter before that edits a detached layout.
        binding = DialogListBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Shows the list and keeps the listener. create() later calls it with the tapped row's
     * position and then dismisses; for example, tapping the third row passes 2.
     */
    override fun setAdapter(adapter: ListAdapter, listener: ((DialogInterface, Int) -> Unit)?): VehicleFullApi {
        with(binding.list) {
            this.adapter = adapter
            isVisible = true
        }
        itemClickListener = listener
        return this
    }

    override fun setCancelable(cancelable: Boolean): VehicleFullApi {
        dialog.setCancelable(cancelable)
        return this
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean): VehicleFullApi {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    /**
     * Resolves the string through the binding root's context and hands off to the CharSequence
     * overload.
     */
    override fun setHeader(
        stringId: Int,
        headerStyle: HeaderSetter.HeaderStyle,
    ): VehicleFullApi = setHeader(binding.root.context.getString(stringId), headerStyle)

    override fun setHeader(
        hint: CharSequence?,
        headerStyle: HeaderSetter.HeaderStyle,
    ): VehicleFullApi {
        // A null hint leaves the title view untouched, including its visibility. A null style
        // color keeps the current text color.
        if (hint != null) {
            with(binding.title) {
                isAllCaps = headerStyle.uppercased
                headerStyle.color?.let(::setTextColor)
                text = hint
                isVisible = true
            }
        }
        return this
    }

    override fun setImageRes(@DrawableRes imageId: Int): VehicleFullApi {
        with(binding.icon) {
            isVisible = true
            setImageResource(imageId)
        }
        return this
    }

    override fun setImageUrl(url: String, @DrawableRes placeholder: Int?): VehicleFullApi {
        with(binding.icon) {
            // Glide ties the request to the icon view. The placeholder is added only when one is
            // given, and the icon is made visible before the image arrives.
            Glide.with(this).load(url)
                .let { requestBuilder ->
                    if (placeholder != null) requestBuilder.placeholder(placeholder) else requestBuilder
                }.into(this)
            isVisible = true
        }
        return this
    }

    override fun setMessageRes(stringId: Int): VehicleFullApi {
        with(binding.subtitle) {
            setText(stringId)
            isVisible = true
        }
        return this
    }

    override fun setMessage(string: CharSequence?): VehicleFullApi {
        with(binding.subtitle) {
            text = string
            isVisible = true
        }
        return this
    }

    override fun setSpannedMessage(spanned: Spanned): VehicleFullApi {
        with(binding.subtitle) {
            text = spanned
            // LinkMovementMethod makes ClickableSpan links in the spanned text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            isVisible = true
        }
        return this
    }

    /**
     * Sets only the label and visibility here. create() binds the stored listener, and a click
     * then runs it with BUTTON_NEGATIVE and dismisses.
     */
    override fun setNegativeButton(@StringRes stringId: Int, listener: ((DialogInterface, Int) -> Unit)?): VehicleFullApi {
        with(binding.negativeButton) {
            setText(stringId)
            isVisible = true
        }
        negativeListener = listener
        return this
    }

    /**
     * This installs a cancel listener, so it runs on back press or outside touch. It does not run
     * on negative-button clicks, because those call dismiss(), which does not fire the cancel
     * listener. A null listener still installs a wrapper that does nothing.
     */
    override fun setNegativeButtonAction(listener: ((DialogInterface) -> Unit)?): VehicleFullApi {
        dialog.setOnCancelListener { dialogInterface ->
            listener?.invoke(dialogInterface)
        }
        return this
    }

    /**
     * This installs a dismiss listener, which fires after every dismissal. Confirm, negative and
     * list clicks all dismiss, and cancelling dismisses too.
     */
    override fun setPositiveButtonAction(listener: ((DialogInterface) -> Unit)?): VehicleFullApi {
        dialog.setOnDismissListener { dialogInterface ->
            listener?.invoke(dialogInterface)
        }
        return this
    }

    override fun setPositiveButton(
        @StringRes stringId: Int,
        listener: ((DialogInterface, Int) -> Unit)?,
    ): VehicleFullApi {
        // Hides the warning button so that create() binds this button. The loading button is left
        // as it is, but create() checks positiveButton before it.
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

    /**
     * Switches to the loading confirm button and hides the other two. Its listener goes to
     * loadingPositiveListener, which create() uses only when positiveListener is null. For
     * example, setPositiveButton(a, f) followed by setNeutralButton(b, g) shows the loading button
     * labelled b, but a click runs f.
     */
    override fun setNeutralButton(
        @StringRes stringId: Int,
        listener: ((DialogInterface, Int) -> Unit)?,
    ): VehicleFullApi {
        with(binding.warningButton) {
            isVisible = false
        }
        with(binding.positiveButton) {
            isVisible = false
        }
        with(binding.positiveButtonWithLoading) {
            setText(stringId)
            isVisible = true
            setIdle()
        }
        loadingPositiveListener = listener
        return this
    }

    /**
     * Fills binding.message, not binding.title; the setHeader overloads own the title view.
     */
    override fun setTitle(@StringRes stringId: Int): VehicleFullApi {
        with(binding.message) {
            setText(stringId)
            isVisible = true
        }
        return this
    }

    override fun setTitle(string: CharSequence?): VehicleFullApi {
        with(binding.message) {
            text = string
            isVisible = true
        }
        return this
    }

    /**
     * Replaces whatever the container held, so only the last custom view remains. A horizontal
     * margin in the style is applied to both sides of the container, whose layout params must be
     * MarginLayoutParams or the cast throws.
     */
    override fun styleView(view: View, style: ViewStyler.ViewStyle): VehicleFullApi {
        with(binding.container) {
            removeAllViews()
            addView(view)

            style.horizontalMarginPx?.let {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = it
                    rightMargin = it
                }
                view.requestLayout()
            }
        }
        return this
    }

    /**
     * Passes a default ViewStyle, so any margin comes from that default.
     */
    override fun setCustomView(view: View): VehicleFullApi = styleView(view, ViewStyler.ViewStyle())

    override fun setOnShowListener(onShowListener: DialogInterface.OnShowListener): VehicleFullApi {
        dialog.setOnShowListener(onShowListener)
        return this
    }

    /**
     * Shows the warning button in its failure look and reuses positiveListener, replacing any
     * listener from setPositiveButton. The loading button is not hidden here, but create() checks
     * warningButton first.
     */
    override fun setActionButton(
        @StringRes stringId: Int,
        listener: ((DialogInterface, Int) -> Unit)?,
    ): VehicleFullApi {
        with(binding.positiveButton) {
            isVisible = false
        }
        with(binding.warningButton) {
            setFailure()
            setTextFailure(stringId)
            isVisible = true
        }
        positiveListener = listener
        return this
    }

    /**
     * Call this after all setters. Listeners are copied into local vals and bound here, so later
     * setter calls never reach the click handlers unless create() runs again. Each call also sets
     * the content view on the same dialog again.
     */
    override fun create(): AppCompatDialog {
        with(binding) {
            dialog.setContentView(root)

            // Only the first visible confirm button receives the positive listener.
            val capturedPositiveOnClickListener = positiveListener ?: loadingPositiveListener
            when {
                warningButton.isVisible -> {
                    warningButton.setThrottledOnClickListener {
                        capturedPositiveOnClickListener?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
                        // The warning and plain confirm buttons dismiss after their listener runs.
                        dialog.dismiss()
                    }
                }

                positiveButton.isVisible -> {
                    positiveButton.setThrottledOnClickListener {
                        if (hapticFeedback) {
                            positiveButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        }
                        capturedPositiveOnClickListener?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
                        dialog.dismiss()
                    }
                }

                positiveButtonWithLoading.isVisible -> {
                    // Unlike the other confirm buttons, this click does not dismiss; closing the
                    // dialog is left to the listener.
                    positiveButtonWithLoading.setThrottledOnClickListener {
                        if (hapticFeedback) {
                            positiveButtonWithLoading.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        }
                        capturedPositiveOnClickListener?.invoke(dialog, DialogInterface.BUTTON_POSITIVE)
                    }
                }
            }

            val capturedNegativeOnClickListener = negativeListener
            // Bound even when setNegativeButton was never called; a click then only dismisses.
            negativeButton.setThrottledOnClickListener {
                capturedNegativeOnClickListener?.invoke(dialog, DialogInterface.BUTTON_NEGATIVE)
                dialog.dismiss()
            }

            val capturedItemClickListener = itemClickListener
            // Passes the adapter position as the second argument, then dismisses.
            list.setOnItemClickListener { _, _, position, _ ->
                capturedItemClickListener?.invoke(dialog, position)
                dialog.dismiss()
            }
        }
        return dialog
    }

    /**
     * Each show() runs create() again, rebinding the current listeners before the dialog appears.
     */
    override fun show(): AppCompatDialog =
        create().also {
            it.show()
        }

    /**
     * Written only by the setters above and read only in create().
     */
    private var positiveListener: ((DialogInterface, Int) -> Unit)? = null
    private var loadingPositiveListener: ((DialogInterface, Int) -> Unit)? = null
    private var negativeListener: ((DialogInterface, Int) -> Unit)? = null
    private var itemClickListener: ((DialogInterface, Int) -> Unit)? = null
}
