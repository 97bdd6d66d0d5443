/*
 * Builds a password-entry view that sits inside a material dialog and forwards its clicks to an
 * injected presenter, which answers through the RequestPinView callbacks. show creates the view
 * and places it in the dialog. Once the dialog is shown, onStart stores the dialog handle,
 * attaches the view to the presenter and raises the keyboard. Callbacks that close the dialog
 * dismiss it through that stored handle, so they take effect only between onStart and onStop. The
 * positive button action calls onStop, which clears the handle and detaches the presenter.
 */
package account.pin.ui

import account.password.ui.ResetPasswordDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import commonutils.ToastWrapper
import commonutils.extension.showKeyboard
import app.injection2.AnvilInjectorHolder
import scopes.InjectableMarker
import view.dialog.DialogBuilderFactory
import view.setThrottledOnClickListener
import viewbinding.TextInputWithHintBinding

class RequestPinDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RequestPinView {

    /**
     * Set by the injector in init; the click listeners read it only when tapped.
     */
    lateinit var presenter: RequestPinPresenter

    private val viewBinding = TextInputWithHintBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Non-null only between onStart and onStop; the close callbacks dismiss through it.
     */
    private var parentDialog: DialogInterface? = null

    init {
        // Injection is skipped in the layout editor preview
        if (!isInEditMode) {
            // Assigns presenter before any listener below can fire, since the lateinit field would
            // throw if a click arrived first.
            AnvilInjectorHolder.anvilInjector.invoke(this, RequestPinDialog::class.java, this, InjectableMarker::class.java)
        }
        // The binding's views under its fields' names: the send button is requiredIndicator, the
        // cancel button inputFieldHint, the reset password link inputFieldLabel, the password
        // inputField, the progress loadingIndicator and the status text subtitle.
        with(viewBinding) {
            requiredIndicator.setThrottledOnClickListener {
                // Passes the raw text unchanged; the presenter decides whether it is empty.
                presenter.submitPin(inputField.getText().toString())
            }
            inputFieldHint.setThrottledOnClickListener {
                presenter.hideWithError()
            }
            inputFieldLabel.setThrottledOnClickListener {
                presenter.showResetPassword()
            }
            inputField.focusInput()
        }
    }

    /**
     * Must run before any presenter call that reaches the view, because the presenter's view field
     * is lateinit.
     */
    fun onStart(dialog: DialogInterface) {
        parentDialog = dialog
        presenter.attachView(this)
        showKeyboard()
    }

    /**
     * Clears the handle first, so later close callbacks find null and skip the dismiss.
     */
    fun onStop() {
        parentDialog = null
        presenter.detachView()
    }

    override fun onHideSuccess(message: Int) {
        ToastWrapper.show(context, message)
        parentDialog?.dismiss()
    }

    override fun onHideWithError() {
        parentDialog?.dismiss()
    }

    override fun onShowResetPassword() {
        ResetPasswordDialog.show(context)
        parentDialog?.dismiss()
    }

    override fun onUpdateProgress(isInProgress: Boolean) {
        viewBinding.loadingIndicator.visibility = if (isInProgress) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the send button's space, so the layout does not shift
        // while the spinner shows.
        viewBinding.requiredIndicator.visibility = if (isInProgress) View.INVISIBLE else View.VISIBLE
    }

    override fun onShowTitle(stringRes: Int, textColorId: Int) {
        with(viewBinding.subtitle) {
            setText(stringRes)
            setTextColor(ContextCompat.getColor(context, textColorId))
        }
    }

    override fun onShowInputError(stringRes: Int) = viewBinding.inputField.showError(stringRes)

    companion object {
        // Wraps a new view in a dialog that also closes on an outside touch; onStart runs through
        // the show listener.
        fun show(context: Context) {
            val dialog = RequestPinDialog(context)
            DialogBuilderFactory.create(context, DialogBuilderFactory.Style.Material)
                .setCanceledOnTouchOutside(true)
                .setCustomView(dialog)
                .setPositiveButtonAction {
                    dialog.onStop()
                }
                .setOnShowListener(onDialogShown(dialog))
                .show()
        }

        // Adapts onStart to the show listener's (DialogInterface) -> Unit shape, handing over the
        // shown dialog.
        private fun onDialogShown(dialog: RequestPinDialog): (DialogInterface) -> Unit = { di ->
            dialog.onStart(di)
        }
    }
}
