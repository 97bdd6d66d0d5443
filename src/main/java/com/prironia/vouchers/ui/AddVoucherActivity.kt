package com.prironia.vouchers.ui

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import sysalio.velbetia.sdk.activity.BaseActivity
import sysalio.velbetia.sdk.click.onClick
import sysalio.velbetia.sdk.databinding.ActivityAddVoucherBinding
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.vouchers.AddVoucherPresenter
import sysalio.velbetia.sdk.vouchers.AddVoucherState
import com.prironia.analytics.Analytics
import com.prironia.utils.view.lifecycleBinding
import com.prironia.view.dialog.DialogBuilderFactory
import javax.inject.Inject

class AddVoucherActivity : BaseActivity(), StateReceiver<AddVoucherState> {

    private val viewBinding: ActivityAddVoucherBinding by lifecycleBinding { ActivityAddVoucherBinding.inflate(it) }

    @Inject
    lateinit var addVoucherPresenter: AddVoucherPresenter

    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before the listeners below can reach the lateinit presenter and
        // analytics.
        activityComponent().inject(this)

        viewBinding.redeem.onClick {
            // Only the button click is tracked; the Done action below redeems without tracking.
            analytics.trackAction("action_code_redeem")
            addVoucherPresenter.redeem(
                viewBinding.voucherInput.input.text.toString()
            )
        }

        // The button is enabled only while the field has text. Clearing the field in the Idle
        // state fires this too and disables the button.
        viewBinding.voucherInput.onTextChanged = { s ->
            viewBinding.redeem.isEnabled = !s.isNullOrEmpty()
        }

        viewBinding.voucherInput.input.setOnEditorActionListener { v, actionId, _ ->
            var handled = false
            // The Done action isn't tied to the button's enabled state. Returning false for other
            // actions lets the default editor handling run.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addVoucherPresenter.redeem(
                    v.text.toString()
                )
                handled = true
            }
            handled
        }
    }

    /**
     * The button and the keyboard's Done action both pass the raw text to AddVoucherPresenter. The
     * presenter is attached in onStart and detached in onStop, and while attached it sends
     * AddVoucherState values here. Input and button then switch between editing, loading, error
     * and dialog modes.
     */
    override fun updateState(state: AddVoucherState) {
        when (state) {
            is AddVoucherState.Idle -> {
                viewBinding.redeem.isEnabled = false
                with(viewBinding.voucherInput) {
                    // Clearing fires onTextChanged, which also hides any error shown before.
                    input.text?.clear()
                    focusInput()
                }
            }
            is AddVoucherState.Loading -> {
                // Loading disables the field so the code can't change while the request runs.
                // Error and ShowDialog enable it again.
                viewBinding.voucherInput.input.isEnabled = false
                viewBinding.redeem.setLoadingAndClearSuccess()
            }
            is AddVoucherState.Error -> {
                viewBinding.voucherInput.input.isEnabled = true
                viewBinding.redeem.setIdle()
                // error message string resource
                viewBinding.voucherInput.showError(2131887749)
                // The error is shown before focusing and stays until the user edits the text.
                viewBinding.voucherInput.focusInput()
            }
            is AddVoucherState.ShowDialog -> {
                viewBinding.voucherInput.input.isEnabled = true
                viewBinding.redeem.setIdle()
                DialogBuilderFactory.build(this, DialogBuilderFactory.Style.Material)
                    .setTitle(2131887738)
                    .message(2131887737)
                    .positiveButton(android.R.string.ok) { dialog, _ ->
                        addVoucherPresenter.onDialogConfirmed()
                        dialog.dismiss()
                    }
                    .buildDialog()
                    .show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Passing this registers the activity as the state receiver. Stopping in onStop means no
        // state arrives while the screen is stopped.
        addVoucherPresenter.start(this)
    }

    override fun onStop() {
        super.onStop()
        addVoucherPresenter.stop()
    }
}
