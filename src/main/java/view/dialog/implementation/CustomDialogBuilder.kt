package view.dialog.implementation

import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.ui.binding2.ScrollDialogBinding
import com.bumptech.glide.Glide
import core.base.R
import extensions.from
import ui.builders.DialogBuilder
import vehicle.panel.api.VehicleStateApi

/**
 * Buttons are views in the inflated layout, not AlertDialog buttons, so their click handling is
 * attached in create() rather than through the builder.
 */
class CustomDialogBuilder(
    context: Context,
    private val options: DialogBuilder.DialogOptions,
) : VehicleStateApi {

    private val dialogBuilder = ThemedDialogBuilder(context)
    private val binding = ScrollDialogBinding.inflate(context.from())
    private var defaultPositiveListener: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    private var negativeListener: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    private var onShowListener: DialogInterface.OnShowListener? = null
    private var positiveListener: ((dialog: DialogInterface, which: Int) -> Unit)? = null

    override fun setCancelable(cancelable: Boolean): VehicleStateApi {
        dialogBuilder.d(cancelable)
        return this
    }

    override fun setImageResource(imageId: Int): VehicleStateApi {
        with(binding.icon) {
            setImageResource(imageId)
            isVisible = true
        }
        return this
    }

    override fun setImageSized(imageId: Int, width: Int, height: Int): VehicleStateApi {
        setImageResource(imageId)
        binding.icon.layoutParams.apply {
            this.width = width
            this.height = height
        }
        return this
    }

    override fun setImageUrl(url: String, placeholder: Int?): VehicleStateApi {
        with(binding.icon) {
            // Glide ties the request to this view; the placeholder step is skipped when none is
            // given.
            Glide.with(this).load(url)
                .let { requestBuilder ->
                    if (placeholder != null) requestBuilder.e0(placeholder) else requestBuilder
                }.into(this)

            isVisible = true
        }
        return this
    }

    override fun setMessageResource(stringId: Int): VehicleStateApi {
        with(binding.title) {
            setText(stringId)
            isVisible = true
        }
        return this
    }

    override fun setMessageHtml(spanned: Spanned): VehicleStateApi {
        with(binding.title) {
            text = spanned
            // Without this movement method, links in the spanned text show but cannot be tapped.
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
        negativeListener = listener
        return this
    }

    override fun setOnDismissListener(listener: ((dialog: DialogInterface) -> Unit)?): VehicleStateApi {
        dialogBuilder.k {
            listener?.invoke(it)
        }
        return this
    }

    override fun setOnCancelListener(listener: ((dialog: DialogInterface) -> Unit)?): VehicleStateApi {
        dialogBuilder.l {
            listener?.invoke(it)
        }
        return this
    }

    override fun setPositiveButton(stringId: Int, listener: ((dialog: DialogInterface, which: Int) -> Unit)?): VehicleStateApi {
        // Hiding the warning button lets create() wire the positive button, because the warning
        // button is checked first.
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

    override fun setTitle(stringId: Int): VehicleStateApi {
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

    /**
     * Existing children are removed, so repeated calls keep only the last view.
     */
    override fun setCustomBody(view: View): VehicleStateApi {
        with(binding.content) {
            removeAllViews()
            addView(view)
            isVisible = true
        }
        return this
    }

    override fun setFooterView(view: View): VehicleStateApi {
        with(binding.header) {
            removeAllViews()
            addView(view)
            isVisible = true
        }
        return this
    }

    /**
     * The show listener is set before show() so it sees this showing.
     */
    override fun show(): AlertDialog = create().apply {
        setOnShowListener(onShowListener)
        show()
    }

    /**
     * Button visibility and listeners are read here, so setters called after create() do not
     * change click handling on the returned dialog.
     */
    override fun create(): AlertDialog {
        val dialog = dialogBuilder.r(binding.root).a()
        if (options.transparent) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        if (!options.focusable) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        // A listener passed to setPositiveButton wins over the default one; both may be null and
        // the button still dismisses.
        val positiveButtonClickListener = positiveListener
            ?: defaultPositiveListener

        // Only the first visible button, in the order warning, positive, loading, gets a click
        // handler.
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
        // Wired even when the negative button stays hidden; with a null listener a click only
        // dismisses.
        binding.negativeButton.setOnClickListener {
            onNegativeButtonClick(negativeButtonClickListener, dialog, it)
        }

        return dialog
    }

    /**
     * The listener runs before dismiss(), so it still sees the dialog showing.
     */
    private fun onWarningButtonClick(listener: ((dialog: DialogInterface, id: Int) -> Unit)?, dialog: AlertDialog, view: View?) {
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

    private class ThemedDialogBuilder(context: Context) : AlertDialog.Builder(context, R.style.f)
}
