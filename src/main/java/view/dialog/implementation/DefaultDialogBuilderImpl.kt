/*
 * Builds a standard AlertDialog through a themed AlertDialog.Builder. Most setters go straight to
 * the builder, after the Kotlin lambdas are wrapped in Android listener interfaces. Settings the
 * builder lacks, outside-touch cancelling and the show listener, are held in fields and applied
 * after builder.create(), together with the window flags from options. Null listeners reach the
 * builder as null rather than as empty wrappers.
 */
package view.dialog.implementation

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.ListAdapter
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import vehicle.panel.api.VehicleSubsetApi
import core.base.R
import ui.builders.DialogBuilder

class DefaultDialogBuilderImpl(
    context: Context,
    private val options: DialogBuilder.Options,
) : VehicleSubsetApi {
    private val builder: ThemedAlertBuilder = ThemedAlertBuilder(context)
    /**
     * The builder has no setter for this, so it is kept here and applied in create().
     */
    private var canceledOnTouchOutside = false
    /**
     * Attached only by show(); a dialog obtained from create() alone carries no show listener.
     */
    private var onShowListener: DialogInterface.OnShowListener? = null

    /**
     * Uses the builder's dismiss listener, so it fires on every dismissal, including button clicks
     * and cancelling.
     */
    override fun setPositiveButtonAction(listener: ((DialogInterface) -> Unit)?): VehicleSubsetApi {
        builder.setOnDismissListener(
            listener?.let { f -> DialogInterface.OnDismissListener { dialogInterface -> f(dialogInterface) } }
        )
        return this
    }

    override fun setOnShowListener(onShowListener: DialogInterface.OnShowListener): VehicleSubsetApi {
        this.onShowListener = onShowListener
        return this
    }

    override fun setPositiveButton(@StringRes stringId: Int, listener: ((DialogInterface, Int) -> Unit)?): VehicleSubsetApi {
        builder.setPositiveButton(
            stringId,
            listener?.let { f -> DialogInterface.OnClickListener { dialog, which -> f(dialog, which) } }
        )
        return this
    }

    override fun setTitle(@StringRes stringId: Int): VehicleSubsetApi {
        with(builder) {
            setTitle(stringId)
        }
        return this
    }

    override fun setTitle(string: CharSequence?): VehicleSubsetApi {
        with(builder) {
            setTitle(string)
        }
        return this
    }

    override fun setCustomView(view: View): VehicleSubsetApi {
        builder.setView(view)
        return this
    }

    /**
     * The show listener is attached before show() so that it is in place when the dialog first
     * appears.
     */
    override fun show(): AlertDialog =
        create().also {
            it.setOnShowListener(onShowListener)
            it.show()
        }

    /**
     * The window flags are changed after builder.create() so that the window exists. Transparent
     * removes the dim, and not focusable leaves key input with the window underneath.
     */
    override fun create(): AlertDialog =
        builder.create().apply {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            if (options.transparent) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }

            if (!options.focusable) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }

    override fun setCancelable(cancelable: Boolean): VehicleSubsetApi {
        builder.setCancelable(cancelable)
        return this
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean): VehicleSubsetApi {
        canceledOnTouchOutside = cancel
        return this
    }

    override fun setMessageRes(@StringRes stringId: Int): VehicleSubsetApi {
        with(builder) {
            setMessage(stringId)
        }
        return this
    }

    override fun setMessage(string: CharSequence?): VehicleSubsetApi {
        with(builder) {
            setMessage(string)
        }
        return this
    }

    override fun setNegativeButton(@StringRes stringId: Int, listener: ((DialogInterface, Int) -> Unit)?): VehicleSubsetApi {
        builder.setNegativeButton(
            stringId,
            listener?.let { f -> DialogInterface.OnClickListener { dialog, which -> f(dialog, which) } }
        )
        return this
    }

    override fun setAdapter(adapter: ListAdapter, listener: ((DialogInterface, Int) -> Unit)?): VehicleSubsetApi {
        builder.setAdapter(
            adapter,
            listener?.let { f -> DialogInterface.OnClickListener { dialog, which -> f(dialog, which) } }
        )
        return this
    }

    /**
     * Bound to the builder's cancel listener, so it fires on back press or outside touch, not on a
     * negative-button click.
     */
    override fun setNegativeButtonAction(listener: ((DialogInterface) -> Unit)?): VehicleSubsetApi {
        builder.setOnCancelListener(
            listener?.let { f -> DialogInterface.OnCancelListener { dialogInterface -> f(dialogInterface) } }
        )
        return this
    }

    /**
     * Fixes every dialog built here to R.style.DialogTheme.
     */
    private class ThemedAlertBuilder(context: Context) : AlertDialog.Builder(
        context,
        R.style.DialogTheme,
    )
}
