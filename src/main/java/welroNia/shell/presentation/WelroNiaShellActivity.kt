/*
 * Hosts the three-step shell fueling flow and renders each WelroNiaShellState the presenter pushes
 * to it. onCreate injects the dependencies and routes back presses to presenter.reset. onStart
 * turns the flow repository flag on, starts the presenter with this view, and then restores any
 * state carried in the intent extra from createIntent; onStop reverses the first two steps in the
 * opposite order. updateState maps each stage to a flipper page and step header, to a progress
 * view, or to finishing the activity, and keeps at most one engine-on dialog in shellDialog.
 */
package welroNia.shell.presentation

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ViewFlipper
import androidx.annotation.StringRes
import android_base.BaseActivity
import commonutils.extension.handleBackPress
import app.injection2.AnvilInjectorHolder
import welroNia.common.DigitalPaymentSuccessActivity
import welroNia.shell.data.WelroNiaShellFlowRestoredState
import welroNia.shell.domain.FlowState
import feature.digital_fueling.R
import feature.digital_fueling.databinding.ActivityDigitalFuelingBinding
import framework.StateView
import scopes.Injectable
import navigation2.PermissionCallback
import provider.gasStation.data.GasStationDto
import view.dialog.DialogBuilderFactory
import bindingutils.viewBinding

class WelroNiaShellActivity :
    BaseActivity(),
    StateView<WelroNiaShellState> {

    private val binding by viewBinding(ActivityDigitalFuelingBinding::inflate)

    // region --- Shell Dependencies ---

    lateinit var presenter: WelroNiaShellPresenter

    /**
     * The enabled flag is true only between onStart and onStop.
     */
    lateinit var inWelroNiaFlowRepository: FlowState

    lateinit var permissionsDialog: PermissionCallback

    // endregion

    private var shellDialog: Dialog? = null

    // Skips the transition when the requested page is already displayed
    private fun ViewFlipper.showPage(viewIndex: Int) {
        if (displayedChild == viewIndex) {
            inAnimation = null
            outAnimation = null
        } else {
            setInAnimation(context, R.anim.step_in)
            setOutAnimation(context, R.anim.step_out)
        }
        // The page is assigned after the animations are set, so the animations chosen above apply
        // to this switch.
        displayedChild = viewIndex
    }

    private fun showStep(index: Int, @StringRes title: Int, @StringRes subtitle: Int) {
        with(binding) {
            flipper.showPage(index)
            titleText.setText(title)
            subtitleText.setText(subtitle)
            // The step counter counts from 1 and the flipper from 0, so index 0 shows step 1 of
            // the 3 steps set in onStart.
            stepCount.setCurrentStep(index + 1)
        }
    }

    // region --- Lifecycle ---

    override fun onStart() {
        super.onStart()
        // This runs on every start, before the presenter can push a state that calls
        // setCurrentStep.
        binding.stepCount.setSteps(3)
        inWelroNiaFlowRepository.enabled = true
        presenter.onStart(this)
        intent?.let {
            val restoredState: WelroNiaShellFlowRestoredState? =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(
                        "restorableState",
                        WelroNiaShellFlowRestoredState::class.java
                    )
                } else {
                    it.getParcelableExtra("restorableState")
                }
            // getIntent returns the same Intent on every start, so the same extra is restored
            // again each time the activity restarts.
            restoredState?.let { state -> presenter.restoreState(state) }
        }
    }

    override fun onStop() {
        // The stop order mirrors onStart: the presenter stops before the flag is cleared.
        presenter.onStop()
        inWelroNiaFlowRepository.enabled = false
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before onStart, which reads the lateinit fields.
        AnvilInjectorHolder.injector(this, WelroNiaShellActivity::class.java, this, Injectable::class.java)
        handleBackPress { presenter.reset() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and the grant results are forwarded; the permission names are
        // dropped.
        permissionsDialog.onPermissionsResult(requestCode, grantResults)
    }

    // endregion --- Lifecycle ---

    private fun showEngineIsOnError() {
        // Prevent stacking of error dialogs
        if (shellDialog != null) return

        // The reference is cleared by the confirm action or when the dialog is dismissed for an
        // engine reported off, so while this dialog is open further engine-on states are ignored.
        shellDialog = DialogBuilderFactory
            .create(this, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(R.string.engine_on_title)
            .setMessageRes(R.string.engine_on_message)
            .setImageRes(R.drawable.engine_on_image)
            .setPositiveButton(R.string.engine_on_confirm)
            .setPositiveButtonAction {
                // The presenter is told first, and then the reference is cleared so that a later
                // engine-on state can show the dialog again.
                presenter.onEngineOnDismissed()
                shellDialog = null
            }
            .setCancelable(false)
            .show()
    }

    override fun updateState(state: WelroNiaShellState) {
        // Branches are checked in order and only the first match runs: forceFinished wins over any
        // stage, and InitialStage is caught before the general ConfigStage branch, so only
        // InitialStage also updates the step header.
        when {
            state.forceFinished -> finish()
            state.stage is WelroNiaShellStage.ActiveStage -> {
                binding.fuelingProgress.dismiss()
                binding.enablePump.updateState(state.stage)

                if (state.stage is WelroNiaShellStage.ActiveStage.IdleStage) {
                    showStep(
                        index = 0,
                        title = R.string.enable_pump_step_title,
                        subtitle = R.string.enable_pump_step_subtitle,
                    )
                }

                // The engine check runs only in LoadingStage while isEngineWarningShown is false.
                // An isEngineOn of null counts as off and dismisses any open dialog.
                if (state.stage is WelroNiaShellStage.ActiveStage.LoadingStage &&
                    !state.isEngineWarningShown
                ) {
                    if (state.isEngineOn == true) {
                        showEngineIsOnError()
                    } else {
                        shellDialog?.dismiss()
                        shellDialog = null
                    }
                }
            }

            state.stage is WelroNiaShellStage.ConfigStage.InitialStage -> {
                showStep(
                    index = 1,
                    title = R.string.fueling_step_title,
                    subtitle = R.string.fueling_step_subtitle,
                )
                binding.fuelingProgress.updateState(state.stage)
            }
            state.stage is WelroNiaShellStage.PaymentSuccessStage -> {
                // The success screen gets the transaction id along with the SHELL type, and the
                // finish() call that follows takes this activity off the back stack.
                startActivity(
                    DigitalPaymentSuccessActivity.newIntent(
                        this,
                        state.stage.transactionId,
                        GasStationDto.WelroNiaType.SHELL,
                    ),
                )
                finish()
            }
            state.stage is WelroNiaShellStage.ConfigStage -> {
                binding.fuelingProgress.updateState(state.stage)
            }
            state.stage == WelroNiaShellStage.FinishedStage -> {
                finish()
            }
        }
    }

    companion object {

        fun createIntent(
            context: Context,
            state: WelroNiaShellFlowRestoredState,
        ): Intent = Intent(context, WelroNiaShellActivity::class.java).apply {
            // This key has to match the one onStart reads.
            putExtra("restorableState", state)
        }
    }
}
