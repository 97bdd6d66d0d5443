/*
 * Runs a multi-step fueling flow screen. A presenter drives it: the activity attaches itself as
 * the state receiver in onStart and detaches in onStop, and it flags the flow repository as active
 * for the same span. Each pushed WelroNiaState picks the flipper page, title, message and step
 * indicator, or routes the status to the payment view or the dialog. Back and up presses go to the
 * presenter rather than closing the screen directly. The screen closes when a state says so. A
 * restore intent carries a saved flow state, which is handed to the presenter after attaching.
 */
package com.prironia.welroNia.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ViewFlipper
import sysalio.velbetia.sdk.base.BaseActivity
import sysalio.velbetia.sdk.f.a
import sysalio.velbetia.sdk.fuelingdata.InWelroNiaFlowRepository
import sysalio.velbetia.sdk.fuelingflow.WelroNiaPresenter
import sysalio.velbetia.sdk.fuelingflow.WelroNiaState
import sysalio.velbetia.sdk.fuelingflow.WelroNiaStatus
import sysalio.velbetia.sdk.state.StateReceiver
import com.prironia.R
import com.prironia.databinding.ActivityWelroNiaBinding
import com.prironia.welroNia.data.WelroNiaFlowRestoredState
import com.prironia.welroNia.data.GasStationNavigationData
import com.prironia.privacy.permissions.ActivityPermissionCallbackInteractor
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class WelroNiaActivity : BaseActivity(), StateReceiver<WelroNiaState> {

    @Inject
    lateinit var presenter: WelroNiaPresenter

    @Inject
    lateinit var activityPermissionCallbackInteractor: ActivityPermissionCallbackInteractor

    @Inject
    lateinit var inWelroNiaFlowRepository: InWelroNiaFlowRepository

    private val binding by lifecycleBinding(ActivityWelroNiaBinding::inflate)

    /**
     * Sets the flipper's page, fading only when the page actually changes; re-showing the current
     * page clears the animations so repeated states don't flash.
     */
    private fun switchFlipperChild(flipper: ViewFlipper, childIndex: Int) {
        if (flipper.displayedChild == childIndex) {
            flipper.inAnimation = null
            flipper.outAnimation = null
        } else {
            flipper.setInAnimation(this, R.anim.fade_in)
            flipper.setOutAnimation(this, R.anim.fade_out)
        }
        flipper.displayedChild = childIndex
    }

    /**
     * The step is a zero-based flipper index, while the indicator is one-based: step 1 shows as
     * indicator step 2 of the 3 set in onCreate.
     */
    private fun showStep(step: Int, titleRes: Int, messageRes: Int) {
        with(binding) {
            switchFlipperChild(flipper, step)
            title.setText(titleRes)
            message.setText(messageRes)
            stepIndicator.currentStep = step + 1
        }
    }

    /**
     * isFinished wins over any status. Branch order matters: Pump.Started must come before the
     * general Pump case, or it would only reach the dialog and never switch to step 1.
     */
    override fun updateState(state: WelroNiaState) {
        if (state.isFinished) {
            finish()
        } else when (val status = state.status) {
            is WelroNiaStatus.Payment -> {
                // Any payment status hides the pump dialog before the payment view takes over.
                binding.dialog.dismiss()
                binding.paymentView.updateState(status)
                if (status is WelroNiaStatus.Payment.Completed) {
                    showStep(step = 0, titleRes = R.string.digital_fueling_refuel_title, messageRes = R.string.digital_fueling_refuel_message)
                }
            }
            is WelroNiaStatus.Pump.Started -> {
                showStep(step = 1, titleRes = R.string.digital_payment_completed_title, messageRes = R.string.digital_payment_completed_message)
                binding.dialog.updateState(status)
            }
            WelroNiaStatus.Success -> {
                // Success opens the success screen and closes this one so back doesn't return to
                // the flow.
                startActivity(Intent(this, DigitalPaymentSuccessActivity::class.java))
                finish()
            }
            is WelroNiaStatus.Pump -> binding.dialog.updateState(status)
            WelroNiaStatus.Closed -> finish()
        }
    }

    private fun restoreState(state: WelroNiaFlowRestoredState) {
        presenter.restore(state)
    }

    /**
     * Doesn't call super, so the presenter decides whether leaving is allowed; closing happens
     * later through a Closed or finished state.
     */
    override fun onBackPressed() {
        presenter.back()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component().inject(this)
        binding.stepIndicator.setSteps(3)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            presenter.back()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only the request code and grant results are forwarded; the permission names are dropped.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activityPermissionCallbackInteractor.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // The repository is marked active before attaching, so it's already set when the presenter
        // first pushes state.
        inWelroNiaFlowRepository.isActive = true
        presenter.attach(receiver = this)
        // Restoring after attach lets states produced by restore reach this receiver.
        val restorableState = intent.getParcelableExtra<WelroNiaFlowRestoredState>(RESTORATION_KEY)
        restorableState?.let(::restoreState)
    }

    override fun onStop() {
        // Teardown mirrors onStart in reverse: detach first, then clear the active flag.
        presenter.detach()
        inWelroNiaFlowRepository.isActive = false
        super.onStop()
    }

    companion object {
        private const val RESTORATION_KEY = "restorableState"

        fun newIntent(context: Context): Intent {
            return Intent(context, WelroNiaActivity::class.java)
        }

        fun newRestoreIntent(context: Context, state: WelroNiaFlowRestoredState): Intent {
            return Intent(context, WelroNiaActivity::class.java)
                .putExtra(RESTORATION_KEY, state)
        }
    }

    sealed interface NavigationResult {
        object NoNavigation : NavigationResult
        data class NavigateTo(val gasStationNavigationData: GasStationNavigationData) : NavigationResult
    }

    class GasStationSearchContract : a<Intent, NavigationResult>() {

        override fun a(context: Context, input: Intent): Intent = input

        /**
         * Result code 2 with a non-null intent gives NavigateTo. If that intent lacks the
         * gasStation extra, requireNotNull throws IllegalArgumentException. Any other code, or a
         * null intent, gives NoNavigation.
         */
        override fun c(resultCode: Int, intent: Intent?): NavigationResult {
            return if (resultCode == 2 && intent != null) {
                NavigationResult
                    .NavigateTo(requireNotNull(intent.getParcelableExtra<GasStationNavigationData>("gasStation")) {
                        "Search result for gas station is missing"
                    })
            } else {
                NavigationResult.NoNavigation
            }
        }
    }
}
