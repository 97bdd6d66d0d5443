/*
 * Screen that takes text typed into a phone-number-formatted input and hands it to the injected
 * reset-password presenter, which reports back through updateState. The presenter is started with
 * this activity as its state receiver in onStart and stopped in onStop, so the pairing follows the
 * visible lifecycle. Both the button and the keyboard send action go through submitInput. Loading
 * hides the button and locks the input, Error restores them and shows a toast, and Success shows a
 * toast and closes the screen.
 */
package com.prironia.account.password.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import sysalio.velbetia.sdk.presenter.StateReceiver
import sysalio.velbetia.sdk.resetpassword.ResetPasswordPresenter
import sysalio.velbetia.sdk.resetpassword.ResetPasswordState
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.databinding.ActivityResetpasswordBinding
import com.prironia.utils.ToastWrapper
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class ResetPasswordActivity : BaseActivity(), TextView.OnEditorActionListener, StateReceiver<ResetPasswordState> {

    @Inject
    lateinit var resetPasswordPresenter: ResetPasswordPresenter

    companion object {

        fun createIntent(activity: Activity): Intent = Intent(activity, ResetPasswordActivity::class.java)
    }

    private val viewBinding by lifecycleBinding(ActivityResetpasswordBinding::inflate)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Injection must happen here, before onStart, because the lateinit presenter is used there
        // and would throw if unset.
        baseComponent.inject(this)

        with(viewBinding.inputContainer.getInput()) {
            setOnEditorActionListener(this@ResetPasswordActivity)
            // Reformats the entered text as a phone number while the user types.
            addTextChangedListener(PhoneNumberFormattingTextWatcher())
        }
        with(viewBinding) {
            backButton.setOnClickListener { finish() }
            resetPassword.setOnClickListener { submitInput() }
            inputContainer.focusInput()
        }
    }

    override fun onStart() {
        super.onStart()
        resetPasswordPresenter.start(this)
    }

    override fun onStop() {
        // Stopped before super.onStop, the reverse of the start order in onStart.
        resetPasswordPresenter.stop()
        super.onStop()
    }

    /**
     * Only the IME send action is consumed by returning true; any other action returns false so
     * the default editor handling still runs.
     */
    override fun onEditorAction(v: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEND -> {
                submitInput()
                return true
            }
        }

        return false
    }

    private fun submitInput() {
        resetPasswordPresenter.resetPassword(viewBinding.inputContainer.getText().toString())
    }

    private fun setLoading(loading: Boolean) {
        with(viewBinding) {
            // INVISIBLE keeps the button's space, so the layout does not shift while the progress
            // view shows in its place.
            resetPassword.setVisibility(if (loading) View.INVISIBLE else View.VISIBLE)
            progress.setVisibility(if (loading) View.VISIBLE else View.GONE)
            inputContainer.setEnabled(!loading)
        }
    }

    override fun updateState(state: ResetPasswordState) {
        when (state) {
            is ResetPasswordState.Loading -> setLoading(true)
            is ResetPasswordState.Error -> {
                setLoading(false)
                // Loading is cleared so the input is enabled again and the user can retry.
                ToastWrapper.showToast(this, R.string.reg_pinrequest_error_generic)
            }
            is ResetPasswordState.Success -> {
                ToastWrapper.showToast(this, R.string.reg_pinrequest_init_success)
                // Loading is not reset here because the screen closes right away.
                finish()
            }
        }
    }
}
