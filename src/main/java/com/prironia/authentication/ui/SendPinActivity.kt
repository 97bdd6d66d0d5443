/*
 * Asks for a password and passes it to SendPinPresenter, which drives the screen back through the
 * View callbacks for loading, title, field errors and exit. The presenter is injected in onCreate,
 * attached and started in onStart and told to stop in onStop. Every outcome ends the activity:
 * RESULT_OK with a message, RESULT_CANCELED on cancel, or a switch to password reset.
 */
package com.prironia.authentication.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prironia.R
import com.prironia.account.password.ResetPasswordActivity
import com.prironia.activity.BaseActivity2
import com.prironia.utils.ErrorDisplay
import com.prironia.view.debounceClick
import com.prironia.view.edittext.TextInputView

class SendPinActivity : BaseActivity2(),
    SendPinPresenter.View {

    companion object {

        fun createIntent(context: Context): Intent = Intent(context, SendPinActivity::class.java)
    }

    lateinit var presenter: SendPinPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sendpin)

        // A touch outside the window finishes the activity directly, without going through
        // presenter.cancel().
        setFinishOnTouchOutside(true)

        // Injection has to happen before any click can fire, because the listeners use the
        // lateinit presenter.
        component().inject(this)

        findViewById<TextView>(R.id.button_send).debounceClick {
            submitPin()
        }
        findViewById<TextView>(R.id.button_cancel).debounceClick {
            presenter.cancel()
        }
        findViewById<TextView>(R.id.reset_password).debounceClick {
            presenter.resetPassword()
        }

        passwordView.focusInput()
    }

    /**
     * Sends the field's current text as it is, with no trimming or empty check.
     */
    private fun submitPin() = presenter.submit(passwordView.text.toString())

    /**
     * Looked up again on each access rather than cached, so it is usable only after
     * setContentView.
     */
    private val passwordView: TextInputView
        get() = findViewById(R.id.password)

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        presenter.start()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun setLoading(loading: Boolean) {
        // While loading, the send button becomes INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        findViewById<ProgressBar>(R.id.progress).visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.button_send).visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    override fun showTitleWithColor(titleRes: Int, colorRes: Int) {
        findViewById<TextView>(R.id.titleText).apply {
            setText(titleRes)
            setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    override fun showPasswordError(messageRes: Int) {
        val message = getString(messageRes)
        (findViewById<View>(R.id.password) as TextView).error = message
    }

    override fun finishWithMessage(messageRes: Int) {
        ErrorDisplay.show(this, messageRes)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun openResetPassword() {
        startActivity(ResetPasswordActivity.createIntent(this))
        // No result is set here, so a caller waiting for a result gets Android's default
        // RESULT_CANCELED.
        finish()
    }

    override fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

}
