/*
 * Lets the user submit an email address or phone number to reset a password, in a field that also
 * formats phone numbers as typed. The presenter is attached in onStart and detached in onStop.
 * Input is sent, from the button or the keyboard's send action, to the listener given through
 * setListener. States come back through updateState, which toggles the loading UI, shows any error
 * reason and closes the screen on success.
 */
package com.prironia.account.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.TextView
import com.prironia.R
import com.prironia.activity.BaseActivity
import com.prironia.utils.ErrorDisplay
import com.prironia.view.edittext.TextInputView
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

class ResetPasswordActivity :
    BaseActivity(),
    TextView.OnEditorActionListener,
    ResetPasswordContract {

    companion object {

        fun createIntent(activity: Activity): Intent =
            Intent(activity, ResetPasswordActivity::class.java)
    }

    @Inject
    lateinit var resetPasswordPresenter: ResetPasswordPresenter

    private var listener: ResetPasswordContract.ResetPasswordListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resetpassword)
        // Injection has to run before onStart, where the lateinit presenter is first used.
        component().inject(this)
        findViewById<TextInputView>(R.id.emailOrPhoneView)
            .findViewById<TextInputEditText>(R.id.input).setOnEditorActionListener(this)
        findViewById<TextInputView>(R.id.emailOrPhoneView)
            .findViewById<TextInputEditText>(R.id.input).addTextChangedListener(PhoneNumberFormattingTextWatcher())
        findViewById<TextView>(R.id.buttonCancel).setOnClickListener { finish() }
        findViewById<TextView>(R.id.resetPassword).setOnClickListener { submitEmailOrPhone() }
        findViewById<TextInputView>(R.id.emailOrPhoneView).focusInput()
    }

    /**
     * Only the send action submits. Returning true consumes it, while false leaves other actions
     * to default handling.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean =
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitEmailOrPhone()
            true
        } else {
            false
        }

    override fun onStart() {
        super.onStart()
        resetPasswordPresenter.attach(this)
    }

    override fun onStop() {
        // Pairs with the attach in onStart, so each start/stop cycle attaches and detaches once.
        resetPasswordPresenter.detach()
        super.onStop()
    }

    override fun updateState(state: ResetPasswordState) {
        handleState(state)
        showErrorState(state)
        // SuccessState is a subtype of ErrorState, so showErrorState still shows its reason before
        // the screen finishes.
        if (state is ResetPasswordState.ErrorState.SuccessState) {
            finish()
        }
    }

    private fun handleState(state: ResetPasswordState) {
        if (state == ResetPasswordState.LoadingState) {
            setLoading(true)
        }
        // Only failure clears loading. Success leaves it on because the activity finishes.
        if (state is ResetPasswordState.ErrorState.FailedState) {
            setLoading(false)
        }
    }

    private fun showErrorState(state: ResetPasswordState) {
        (state as? ResetPasswordState.ErrorState)?.let {
            ErrorDisplay.show(this, it.reason)
        }
    }

    private fun setLoading(loading: Boolean) {
        // INVISIBLE keeps the button's space in the layout, while the progress bar is removed
        // entirely (GONE) when idle.
        findViewById<TextView>(R.id.resetPassword).visibility = if (loading) View.INVISIBLE else View.VISIBLE
        findViewById<ProgressBar>(R.id.progress).visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<TextInputView>(R.id.emailOrPhoneView).isEnabled = !loading
    }

    private fun submitEmailOrPhone() {
        // With no listener set yet, the input is read but sent nowhere.
        listener?.onSubmit(
            emailOrPhone = findViewById<TextInputView>(R.id.emailOrPhoneView).text.toString()
        )
    }

    override fun setListener(listener: ResetPasswordContract.ResetPasswordListener) {
        this.listener = listener
    }
}
