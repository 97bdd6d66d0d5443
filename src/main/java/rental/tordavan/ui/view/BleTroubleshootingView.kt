package rental.tordavan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import tordavan.binding.ProgressStatusBinding
import commonutils.extension.findActivity
import framework.action.PresenterView
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import layout.animateProgress
import layout.layoutInflater
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import map.panel.ui.vehicle.reserved.domain.BlinkState
import map.panel.ui.vehicle.showBlinkLimitedDialog
import rental.ble.restart.RestartState
import vehicle.reservation.state.BleRestartStatus
import vehicle.reservation.state.BleTroubleshootingState
import view.setThrottledOnClickListener

class BleTroubleshootingView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0) : LinearLayout(
    context,
    attrs,
    defStyleAttr), LifecycleCallbacks, PresenterView<BleTroubleshootingState, BleRestartStatus> {

    lateinit var presenter: BleRestartPanelPresenter

    /**
     * Inflating with this view as parent attaches the layout as soon as the view is constructed,
     * before init runs.
     */
    private val viewBinding = ProgressStatusBinding.inflate(context.layoutInflater, this)

    init {
        orientation = VERTICAL

        // Injection and lifecycle binding are skipped in the layout editor, so presenter stays
        // unset there and the click handlers must not fire in that mode.
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector(this, BleTroubleshootingView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
        }

        // These listeners read presenter only when clicked, so registering them before injection
        // is allowed.
        viewBinding.blinky.setThrottledOnClickListener { presenter.onBlinkyClicked() }
        viewBinding.bleRestart.setThrottledOnClickListener { presenter.onBleRestartClicked() }
    }

    private fun ProgressStatusBinding.updateBleRestartState(state: RestartState) {
        val isRestarting = state is RestartState.Restarting
        bleRestartProgress.isVisible = isRestarting
        // Invisible rather than gone keeps the icon's space, so the spinner takes its place
        // without the layout shifting.
        bleIcon.isInvisible = isRestarting
    }

    private fun ProgressStatusBinding.updateBlinkyState(state: BlinkState) {
        when (state) {
            is BlinkState.BlinkCooldownTime -> {
                val progress = state.progress
                when {
                    // Progress of 100 or more means the cooldown is over: the countdown hides and
                    // blinking is enabled again.
                    progress >= 100 -> {
                        blinkyCountDown.isVisible = false
                        blinky.isEnabled = true
                    }
                    // Values from 1 to 99 animate the countdown; a value of 0 or below is set
                    // directly without animation, and blinking stays disabled in both cases.
                    progress > 0 -> {
                        blinkyCountDown.apply {
                            animateProgress(progress, useSecondary = true)
                            this.progress = progress
                            isVisible = true
                        }
                        blinky.isEnabled = false
                    }
                    else -> {
                        blinkyCountDown.progress = progress
                        blinkyCountDown.isVisible = true
                        blinky.isEnabled = false
                    }
                }
            }
            BlinkState.Ready -> {
                blinky.isVisible = false
            }
            BlinkState.Unavailable -> {
                blinky.isVisible = true
            }
        }

    }

    /**
     * The presenter is started and stopped with the lifecycle, so it only pushes state and actions
     * while the view is started.
     */
    override fun onStart() = presenter.start(this)

    override fun onStop() = presenter.stop()

    override fun executeAction(action: BleRestartStatus) {
        when (action) {
            BleRestartStatus.Unavailable -> findActivity().showBlinkLimitedDialog()
        }
    }

    override fun updateState(state: BleTroubleshootingState) {
        viewBinding.updateBlinkyState(state.blinkyState)
        viewBinding.updateBleRestartState(state.bleRestartState)
    }
}
