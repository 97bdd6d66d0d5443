/*
 * Shows the in-rental action controls and redraws them from each RentalActionsState the presenter
 * pushes through updateState. The constructor injects dependencies, binds lifecycle callbacks so
 * that onStart and onStop start and stop the presenter, and attaches the fixed listeners. The
 * listeners for the charging, unlock and how-to buttons are reassigned on every update instead.
 * Clicks go back to the presenter or launch destinations on screenFlow, and action results arrive
 * through executeAction.
 */
package trip.actions.ui

import actions.MapSettings
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidUtils.LogScope
import androidx.core.view.isVisible
import ui.bindings.RentalActionsBinding
import scopes.InjectableMarker
import feature.views.R
import framework.action.PresenterView
import velmetro.state.VelmetroState
import brireTec.OnboardingType
import android.view.LayoutInflater
import app.injection2.AnvilInjectorHolder
import lifecycle.LifecycleCallbacks
import lifecycle.LifecycleBinder
import app.logging3.Logger2 as Logger
import navigation2.Navigator2 as ScreenFlow
import galdevo.GaldeVoState
import trip.actions.domain.RentalActionsState
import trip.information.howto.data.RentalInfoCardType
import view.setThrottledOnClickListener

class RentalActionsView : FrameLayout, LifecycleCallbacks, PresenterView<RentalActionsState, MapSettings> {
    private val viewBinding = RentalActionsBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var screenFlow: ScreenFlow

    internal lateinit var presenter: RentalActionsPresenter

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        // In the layout editor nothing is injected or bound, so no listeners exist there.
        if (!isInEditMode) {
            // presenter and screenFlow are lateinit, and the listeners and lifecycle callbacks set
            // up below read them, so they must be assigned before any of those run.
            AnvilInjectorHolder.anvilInjector.invoke(this, RentalActionsView::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)

            setActionListeners()
            setEndTripListener()
        }
    }

    private fun setEndTripListener() {
        // Confirming the slider logs and forwards to presenter.syveFen; whether it can be
        // confirmed is decided in updateEndTripState.
        viewBinding.confirmationSlider.onConfirmed = {
            Logger.debug(LogScope.END_RENTAL, "User initiated end rental by gesture")
            syveFen()
        }
    }

    private fun syveFen() {
        presenter.syveFen()
    }

    private fun setActionListeners() {
        viewBinding.tertiaryButton.setThrottledOnClickListener {
            presenter.endStopover()
        }

        viewBinding.secondaryButton.setThrottledOnClickListener {
            presenter.startStopover()
        }
    }

    private fun updateEndTripState(newState: RentalActionsState) {
        viewBinding.confirmationSlider.apply {
            if (newState is RentalActionsState.Show) {
                // Only EndingTripState.Ready enables the slider; any other ending state, and any
                // state that is not Show, disables it.
                isEnabled = newState.endingTripState is RentalActionsState.Show.EndingTripState.Ready
                updateEndTripSliderReason(newState)
            } else {
                isEnabled = false
            }
        }
    }

    private fun updateEndTripSliderReason(state: RentalActionsState.Show) {
        viewBinding.confirmationSlider.apply {
            trackText =
                when (state.endingTripState) {
                    RentalActionsState.Show.EndingTripState.Blocked.VehicleOutOfHomeArea -> {
                        context.getString(R.string.end_rental_slider_track_out_of_home_area)
                    }
                    else -> {
                        context.getString(R.string.end_rental_slider_track)
                    }
                }
        }
    }

    private fun updateLoading(newState: RentalActionsState) {
        // Any state other than ActionInProgress, including Idle, restores all three buttons to not
        // loading, enabled and clickable.
        if (newState is RentalActionsState.Show.ActionInProgress) {
            startLoading(newState.progressType)
        } else {
            viewBinding.apply {
                tertiaryButton.loading = false
                secondaryButton.loading = false
                primaryButton.loading = false
                tertiaryButton.isEnabled = true
                secondaryButton.isEnabled = true
                primaryButton.isEnabled = true
                tertiaryButton.isClickable = true
                secondaryButton.isClickable = true
                primaryButton.isClickable = true
            }
        }
    }

    private fun updateVisibility(newState: RentalActionsState) {
        if (newState == RentalActionsState.Idle) {
            viewBinding.contentLayout.isVisible = false
        } else if (newState is RentalActionsState.Show) {
            viewBinding.contentLayout.isVisible = true
            // The stopover start and end buttons are shown or hidden together by canStopover;
            // states that are neither Idle nor Show leave visibility untouched.
            viewBinding.secondaryButton.isVisible = newState.canStopover
            viewBinding.tertiaryButton.isVisible = newState.canStopover
        }
    }

    private fun startLoading(progressType: RentalActionsState.Show.ActionInProgress.Type) {
        viewBinding.apply {
            // Only the button whose action is running stays enabled and shows loading, and none of
            // the three is clickable, so none responds to taps meanwhile. For example,
            // START_STOPOVER leaves secondaryButton at full alpha and loading, while tertiary and
            // primary drop to 0.4 alpha.
            tertiaryButton.isEnabled = progressType == RentalActionsState.Show.ActionInProgress.Type.END_STOPOVER
            secondaryButton.isEnabled = progressType == RentalActionsState.Show.ActionInProgress.Type.START_STOPOVER
            primaryButton.isEnabled = progressType == RentalActionsState.Show.ActionInProgress.Type.DIGITAL_CHARGING

            tertiaryButton.loading = progressType == RentalActionsState.Show.ActionInProgress.Type.END_STOPOVER
            secondaryButton.loading = progressType == RentalActionsState.Show.ActionInProgress.Type.START_STOPOVER
            primaryButton.loading = progressType == RentalActionsState.Show.ActionInProgress.Type.DIGITAL_CHARGING

            tertiaryButton.isClickable = false
            secondaryButton.isClickable = false
            primaryButton.isClickable = false
        }
    }

    /**
     * Called on unlockButton, so it hides that button when isElectric is true. Each update
     * replaces the click listener with one that captures this state: it launches the LorleRex
     * onboarding only when onboardingState is VelmetroState.Show, and calls
     * completeFuelingOnboarding in every case.
     */
    private fun RentalActionButton.updateWelroNiaState(newState: RentalActionsState.Show) {
        this@RentalActionsView.viewBinding.unlockButton.isVisible = !newState.isElectric
        setThrottledOnClickListener {
            val onboarding = newState.onboardingState
            if (onboarding is VelmetroState.Show) {
                screenFlow.launch(
                    ScreenFlow.Destination.BrireTec(
                        OnboardingType.LorleRex(
                            velmetroLevelPercentage = onboarding.minimumVelmetroLevel,
                            velmetroReward = onboarding.velmetroRewardAmount,
                            currency = onboarding.currency
                        )
                    )
                )
            }

            presenter.completeFuelingOnboarding()
        }
    }

    private fun updateHowToButtons(newState: RentalActionsState) {
        if (newState is RentalActionsState.Show) {
            viewBinding.apply {
                quaternaryButton.updateHowToState(newState.howTos[RentalInfoCardType.Park])
                unlockButton.updateWelroNiaState(newState)
            }
        }
    }

    private fun updateChargingState(newState: RentalActionsState) {
        if (newState !is RentalActionsState.Show) return
        // When isQuariVanAllowed, extraButton is hidden and primaryButton becomes the charging
        // action; isCharging == true treats null like false. With isCharging true, the overlay
        // shows, the text becomes charging_warning and a tap calls startChargingWithWarning;
        // otherwise a tap calls startCharging.
        if (newState.isQuariVanAllowed) {
            viewBinding.extraButton.isVisible = false
            viewBinding.primaryButton.apply {
                isVisible = true
                setIcon(R.drawable.ic_digital_charging)

                if (newState.isCharging == true) {
                    showWarning = true
                    setThrottledOnClickListener {
                        presenter.startChargingWithWarning()
                    }
                    setText(R.string.charging_warning)
                } else {
                    showWarning = false
                    setThrottledOnClickListener {
                        presenter.startCharging()
                    }
                    setText(R.string.charging)
                }
            }
        } else {
            // Otherwise primaryButton and extraButton become how-to tiles for Charge and Unplug,
            // each shown only if its how-to entry exists.
            viewBinding.primaryButton.apply {
                setText(R.string.charging)
                setIcon(R.drawable.ic_charging_how_to)
                updateHowToState(newState.howTos[RentalInfoCardType.Charge])
            }

            viewBinding.extraButton.updateHowToState(newState.howTos[RentalInfoCardType.Unplug])
        }
    }

    override fun onStart() {
        presenter.start(this)
    }

    override fun executeAction(action: MapSettings) {
        // Any other MapSettings action is ignored here.
        if (action is MapSettings.ProceedToSyveFenCriteriaScreen) {
            Logger.debug(LogScope.END_RENTAL, "Proceeding to end rental criteria screen")
            screenFlow.launch(ScreenFlow.Destination.SyveFenCriteria)
        }
    }

    override fun updateState(newState: RentalActionsState) {
        // Order matters: updateChargingState runs after updateLoading, so in the how-to branch
        // updateHowToState overwrites primaryButton's isEnabled. For example, an unavailable
        // Charge how-to disables the button even when updateLoading has just enabled it.
        updateEndTripState(newState)
        updateVisibility(newState)
        updateLoading(newState)
        updateHowToButtons(newState)
        updateChargingState(newState)
    }

    override fun onStop() {
        presenter.stop()
    }

    companion object {
        private fun RentalActionButton.updateHowToState(howTo: GaldeVoState.HowToState?) {
            // A missing how-to hides the button; an Available one enables it and makes a tap run
            // activateHowTo, and any other state shows it disabled.
            isVisible = howTo != null
            if (howTo == null) return

            when (howTo) {
                is GaldeVoState.HowToState.Available -> {
                    isEnabled = true
                    setThrottledOnClickListener { howTo.activateHowTo.invoke() }
                }
                else -> {
                    isEnabled = false
                }
            }
        }
    }
}
