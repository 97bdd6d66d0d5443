/*
 * Dialog-style screen where the user enters a value that the injected RequestPinPresenter sends as
 * a PIN request. The activity only forwards clicks and input to the presenter, and it renders
 * whatever the presenter calls back through the RequestPinView methods. The presenter gets this
 * view in onStart, then shows the initial status, and it is stopped in onStop. Success returns
 * RESULT_OK with a toast, cancel returns RESULT_CANCELED, and choosing password reset opens
 * ResetPasswordActivity and closes this dialog.
 */
package com.prironia.account.pin.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.dialog.BaseDialogActivity
import sysalio.velbetia.sdk.pinview.RequestPinView
import sysalio.velbetia.sdk.views.onClick
import com.prironia.R
import com.prironia.account.password.ui.ResetPasswordActivity
import com.prironia.databinding.ActivitySendpinBinding
import com.prironia.utils.ToastWrapper
import com.prironia.utils.view.lifecycleBinding
import com.prironia.view.edittext.TextInputView
import javax.inject.Inject

class RequestPinActivity : BaseDialogActivity(), RequestPinView {

    @Inject
    lateinit var presenter: RequestPinPresenter

    private val viewBinding by lifecycleBinding(ActivitySendpinBinding::inflate)

    companion object {

        fun createIntent(context: Context) = Intent(context, RequestPinActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An outside tap finishes without setting a result, so the caller receives the default
        // RESULT_CANCELED.
        setFinishOnTouchOutside(true)
        baseComponent.inject(this)

        with(viewBinding) {
            buttonSend.onClick { submitPin() }
            buttonCancel.onClick { presenter.onCancel() }
            resetPassword.onClick { presenter.openResetPassword() }
            inputContainer.focusInput()
        }
    }

    override fun onStart() {
        super.onStart()
        // attachView must come before showInitialStatus, because the presenter's lateinit view is
        // used there.
        presenter.attachView(this)
        presenter.showInitialStatus()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    private fun submitPin() {
        // The presenter rejects empty input with showError instead of sending it.
        presenter.onSubmit(viewBinding.inputContainer.getText().toString())
    }

    override fun showSuccess(@StringRes stringResId: Int) {
        ToastWrapper.showSuccessToast(this, stringResId)
        // The result is set before finish so that the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onRequestCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun showLoading(loading: Boolean) {
        viewBinding.progress.setVisibility(if (loading) View.VISIBLE else View.GONE)
        // The send button stays in the layout but is hidden, so the user cannot submit twice while
        // a request runs.
        viewBinding.buttonSend.setVisibility(if (loading) View.INVISIBLE else View.VISIBLE)
    }

    override fun showError(messageId: Int) {
        with(findViewById<TextInputView>(R.id.inputContainer)) {
            this.showError(messageId)
        }
    }

    override fun setStatusText(resId: Int, colorResId: Int) {
        with(viewBinding.statusTextView) {
            setText(resId)
            setTextColor(ContextCompat.getColor(context, colorResId))
        }
    }

    override fun navigateToResetPassword() {
        this.startActivity(ResetPasswordActivity.createIntent(this))
        // Finishing this dialog means going back from the reset screen does not bring it back.
        finish()
    }
}
