/*
 * Runs a screen where the user types a number that is handed to UnlockAccountPresenter, either
 * from the keyboard Done action or from the debounced unlock button. The presenter is started with
 * this activity as its StateReceiver in onStart and stopped in onStop, so state updates arrive
 * only while the screen is started. updateState turns each UnlockAccountState into input and
 * button changes. Success finishes with RESULT_OK after a one second delay, and back finishes with
 * RESULT_CANCELED. The main-thread handler holding that delayed finish is cleared in onStop, so
 * leaving within that second cancels the finish.
 */
package com.prironia.account.pin.unlock.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.EditorInfo

import sysalio.velbetia.sdk.base.BaseScreenActivity
import sysalio.velbetia.sdk.databinding.ActivityUnlockPinBinding
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.unlockpresenter.UnlockAccountPresenter
import sysalio.velbetia.sdk.unlockstate.UnlockAccountState
import sysalio.velbetia.sdk.views.debounceClick

import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.contacts.ui.ContactActivity
import com.prironia.contacts.ui.EgainFaqActivity
import com.prironia.contacts.ui.OpenedBy
import com.prironia.utils.view.lifecycleBinding
import com.prironia.view.dialog.DialogBuilderFactory

class UnlockAccountActivity : BaseScreenActivity(), StateReceiver<UnlockAccountState> {

    /**
     * Used only to post the delayed success finish; onStop removes everything posted to it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val viewBinding by lifecycleBinding { ActivityUnlockPinBinding.inflate(it) }

    lateinit var presenter: UnlockAccountPresenter
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any listener or onStart touches presenter or analytics, because those
        // lateinit fields throw until they are set.
        activityComponent.inject(this)

        val editText = viewBinding.vInputPinNumber.input
        // Submits the text exactly as typed, without the trim the button applies; returning true
        // consumes Done, and any other action returns false to keep default handling.
        editText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.submitLicenceNumber(view.text.toString())
                true
            } else {
                false
            }
        }

        // The button starts disabled and the text listener enables it only for non-empty text, so
        // a null editable also leaves it disabled.
        viewBinding.buttonUnlockAccount.isEnabled = false

        viewBinding.vInputPinNumber.setOnTextChanged { editable ->
            viewBinding.buttonUnlockAccount.isEnabled = editable?.isNotEmpty() ?: false
        }

        viewBinding.buttonUnlockAccount.debounceClick {
            analytics.trackAction("unlock_pin_submit_driver_license_number")

            presenter.submitLicenceNumber(viewBinding.vInputPinNumber.text?.trim().toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // Registers this activity as the receiver, so updateState is driven by the presenter from
        // here until stop.
        presenter.start(this)
    }

    override fun onStop() {
        // Pending callbacks are removed before the presenter stops, so a queued success finish
        // never runs after the screen is stopped.
        mainHandler.removeCallbacksAndMessages(null)
        presenter.stop()
        super.onStop()
    }

    override fun updateState(state: UnlockAccountState) {
        // Covers the error, ready, loading and success states; each one maps to exactly one view
        // update.
        when (state) {
            is UnlockAccountState.Error -> handleError(state)
            is UnlockAccountState.Ready -> handleAttemptsLocked(state)
            UnlockAccountState.Loading -> showLoading()
            UnlockAccountState.Success -> showSuccess()
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun handleError(error: UnlockAccountState.Error) {
        when (error) {
            // An invalid licence and a mismatch get the same feedback: tracked, input cleared and
            // the wrong-PIN error shown.
            UnlockAccountState.Error.InvalidLicence,
            UnlockAccountState.Error.LicenceMismatch -> {
                analytics.trackAction("unlock_pin_incorrect_licence_error")
                resetPinInput()
            }
            is UnlockAccountState.Error.TooManyAttempts -> {
                analytics.trackAction("unlock_pin_too_many_attempts_error")
                // This branch also clears the input and shows the error, because
                // showCustomerCenterDialog calls resetPinInput first.
                showCustomerCenterDialog(showEgain = error.isEgainFaqSwitchPositive())
            }
        }
    }

    /**
     * Each Ready state rebinds the help button click with that state's FAQ flag, then clears and
     * re-enables the input, hides the error and idles the button.
     */
    private fun handleAttemptsLocked(state: UnlockAccountState.Ready) = with(viewBinding) {
        setUpContactButton(showEgain = state.isEgainFaqSwitchPositive())
        vInputPinNumber.input.text?.clear()
        viewBinding.vInputPinNumber.input.isEnabled = true
        viewBinding.vInputPinNumber.hideError()
        viewBinding.buttonUnlockAccount.setIdle()
    }

    private fun resetPinInput() = with(viewBinding.vInputPinNumber) {
        input.text?.clear()
        input.isEnabled = true
        showError(R.string.account_pin_unlock_input_error_message_wrong_pin)
        viewBinding.buttonUnlockAccount.setIdle()
    }

    private fun showSuccess() = with(viewBinding) {
        buttonUnlockAccount.setSuccess()
        // Waits 1000 ms so the button's success look stays visible before the result is set and
        // the activity closes.
        mainHandler.postDelayed({ finishWithSuccess() }, 1000)
    }

    private fun showLoading() = with(viewBinding) {
        viewBinding.vInputPinNumber.hideError()
        buttonUnlockAccount.setLoadingAndClearSuccess()
    }

    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showCustomerCenterDialog(showEgain: Boolean) {
        resetPinInput()

        // Non-cancelable, so only its buttons close it; the positive button opens the contact
        // screen and then dismisses the dialog.
        DialogBuilderFactory.build(this, DialogBuilderFactory.Style.Material)
            .setTitle(R.string.account_pin_unlock_dialog_attempts_locked_title)
            .setMessage(R.string.account_pin_unlock_dialog_attempts_locked_text)
            .setPositiveButton(R.string.contact__hotline_button_title) { dialog, _ ->
                startContactScreen(showEgain)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.dialog_close_button)
            .setCancelable(false)
            .create()
            .show()
    }

    private fun setUpContactButton(showEgain: Boolean) {
        viewBinding.pinUnlockHelp.debounceClick {
            startContactScreen(showEgain)
        }
    }

    private fun startContactScreen(showEgain: Boolean) {
        // A true flag opens the FAQ screen; otherwise the contact screen opens with UNLOCK_ACCOUNT
        // as its opener.
        startActivity(if (showEgain) EgainFaqActivity.createIntent(this) else ContactActivity.createIntent(this, OpenedBy.UNLOCK_ACCOUNT))
    }

    companion object {
        /**
         * A plain explicit intent with no extras; callers read the RESULT_OK or RESULT_CANCELED
         * this activity sets.
         */
        fun createIntent(context: Context) = Intent(context, UnlockAccountActivity::class.java)
    }
}
