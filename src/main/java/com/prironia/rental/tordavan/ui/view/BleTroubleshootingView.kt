/*
 * Shows two troubleshooting controls, one that restarts a device through a countdown and one that
 * searches for a Bluetooth device, and renders them from presenter state. Injection gives it a
 * presenter and a lifecycle dispatcher; after registration, onStart hands the view to the
 * presenter as its StatePublisher and onStop detaches it. The presenter pushes whole UI states
 * into updateState and one-off actions into executeAction, while button clicks go straight back to
 * the presenter. In the layout editor, injection and lifecycle registration are skipped.
 */
package com.prironia.rental.tordavan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.blesearch.SearchForBleState
import sysalio.velbetia.sdk.blinky.BlinkyRestartState
import sysalio.velbetia.sdk.clicks.onClick
import sysalio.velbetia.sdk.databinding.ViewBleTroubleshootingBinding
import sysalio.velbetia.sdk.extensions.findActivity
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener
import sysalio.velbetia.sdk.state.StatePublisher
import sysalio.velbetia.sdk.talmerio.BleTroubleShootingPresenter
import sysalio.velbetia.sdk.troubleshooting.BleTroubleShootingUiAction
import sysalio.velbetia.sdk.troubleshooting.BleTroubleshootingUiState
import sysalio.velbetia.sdk.ui.layoutInflater
import sysalio.velbetia.sdk.ui.progressSmoothly
import com.prironia.map.panel.ui.vehicle.reserved.bubbles.showBlinkLimitedDialog
import javax.inject.Inject

class BleTroubleshootingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleListener, StatePublisher<BleTroubleshootingUiState, BleTroubleShootingUiAction> {

    private companion object {
        /**
         * Upper bound of the restart countdown percentage; a value at or above it means the
         * countdown has finished.
         */
        private const val MAX_PROGRESS = 100
    }

    private val viewBinding: ViewBleTroubleshootingBinding =
        ViewBleTroubleshootingBinding.inflate(context.layoutInflater, this)

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var presenter: BleTroubleShootingPresenter

    init {
        orientation = VERTICAL

        if (!isInEditMode) {
            // Injection has to come first because register uses the injected lifecycleDispatcher.
            Injector.init(this).inject(this)
            lifecycleDispatcher.register(this)
        }

        viewBinding.blinky.onClick {
            presenter.onBlinkyRestart()
        }

        viewBinding.bleRestart.onClick {
            presenter.searchForBleDevice()
        }
    }

    override fun onStart() {
        // Passing this lets the presenter call updateState and executeAction until onStop.
        presenter.start(this)
    }

    override fun onStop() {
        presenter.stop()
    }

    /**
     * Both controls are redrawn from each incoming state, so the view holds no state of its own.
     */
    override fun updateState(state: BleTroubleshootingUiState) = with(viewBinding) {
        updateBlinkyState(this, state.blinkyRestartState)
        updateBleRestartState(this, state.searchForBleState)
    }

    private fun updateBlinkyState(
        binding: ViewBleTroubleshootingBinding,
        state: BlinkyRestartState
    ) = with(binding) {
        when (state) {
            BlinkyRestartState.Ignoring -> {
                blinky.isVisible = false
            }

            BlinkyRestartState.Enabled -> {
                blinky.isVisible = true
            }

            is BlinkyRestartState.Restarting -> {
                val progress = state.timeLeftPercent
                when {
                    // For example, 100 hides the countdown and enables the button again.
                    progress >= MAX_PROGRESS -> {
                        blinkyCountDown.isVisible = false
                        blinky.isEnabled = true
                    }
                    else -> {
                        // For example, 40 animates the bar to 40, while 0 or a negative value is
                        // set directly without animation.
                        if (progress > 0) {
                            blinkyCountDown.progressSmoothly(progress, true)
                        } else {
                            blinkyCountDown.progress = progress
                        }
                        blinkyCountDown.progress = progress
                        blinkyCountDown.isVisible = true
                        blinky.isEnabled = false
                    }
                }
            }
        }
    }

    private fun updateBleRestartState(
        binding: ViewBleTroubleshootingBinding,
        state: SearchForBleState
    ) = with(binding) {
        // While syncing, the spinner shows and the Bluetooth icon becomes invisible but keeps its
        // layout space; any other state reverses both.
        val syncing = state is SearchForBleState.Syncing

        bleRestartProgress.isVisible = syncing
        bleIcon.isInvisible = syncing
    }

    override fun executeAction(action: BleTroubleShootingUiAction) {
        when (action) {
            // Opens a dialog from the hosting activity, found from this view's context.
            BleTroubleShootingUiAction.ShowRestartLimited -> findActivity().showBlinkLimitedDialog()
        }
    }
}
