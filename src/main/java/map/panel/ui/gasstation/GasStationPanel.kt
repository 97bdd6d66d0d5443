/*
 * Shows a bottom-sheet panel for a selected gas station and, when a vehicle is rented, its fueling
 * details. The presenter runs between onStart and onStop and pushes GasStationPanelState values
 * into updateState. Each Show state refills the station text, fueling icon, groups, pin and fuel
 * name, and rebinds the click listeners. Header clicks start navigation, and the separator and
 * cancel button go to the fueling info launcher. The shouldBeHidden flag makes the sheet collapse
 * or hide only when the state switches between Hidden and Show.
 */
package map.panel.ui.gasstation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.isVisible
import appconfig.HowToType
import app.binding.PanelDetailsBinding
import panel.ui.PanelSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import commonutils.AppRestarter
import app.config.FuelingInfoPresenter
import app.config.Refresher
import app.entrypoint.EntryPoint
import app.entrypoint.EntryPointListener
import app.focus.FocusChangeInteractor
import framework.StateView
import fueling.info.FuelingInfoState
import velmetro.state.VelmetroState
import fuel.FuelTypeMapper
import brireTec.OnboardingType
import app.injection2.AnvilInjectorHolder.injector
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import map_panel_states.data.PanelType
import navigation2.Navigator2
import panel.state.PanelStateController
import scopes.InjectableMarker as ViewScope
import trip.galdevo.createDialog
import view.ScrollingPanelLayout
import view.setThrottledOnClickListener
import commonutils.view.context
import extensions.layoutInflater

internal class GasStationPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollingPanelLayout(context, attrs),
    StateView<GasStationPanelState>,
    LifecycleCallbacks {

    lateinit var screenFlow: Navigator2

    lateinit var presenter: GasStationPresenter

    lateinit var panelsStateRepository: PanelStateController

    lateinit var rentalActionsInteractor: EntryPointListener

    lateinit var focusChangeInteractor: FocusChangeInteractor

    lateinit var fuelingPinShownInteractor: Refresher

    lateinit var welroNiaLauncher: FuelingInfoPresenter

    private val viewBinding = PanelDetailsBinding
        .inflate(context.layoutInflater, this, true)

    /**
     * Starts true, so the first Show state collapses the sheet into view. After that it flips only
     * when the state switches between Hidden and Show, so a repeated state never collapses or
     * hides the sheet again.
     */
    private var shouldBeHidden: Boolean = true

    override fun canExpand(): Boolean = false

    init {
        // Fills the dependency properties declared above
        injector(this, GasStationPanel::class.java, this, ViewScope::class.java)
        LifecycleBinder.bind(this, this)

        // The lambdas are read whenever the controller calls them, so they report the current
        // height and peek height, not the values at construction.
        panelsStateRepository.registerPanel(
            panelType = PanelType.GAS_STATION,
            heightFunction = { height },
            peekHeightFunction = { peekHeight }
        )

        setBottomSheetCallback(object : PanelSheetCallback(panelsStateRepository, PanelType.GAS_STATION) {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                super.onStateChanged(bottomSheet, newState)
                // Once the base callback has run, only a settled expanded or collapsed sheet may
                // report the pin as shown; dragging and settling states are ignored.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED,
                    BottomSheetBehavior.STATE_COLLAPSED -> reportFuelingPinShownIfNeeded()
                }
            }
        })

        viewBinding.loadingButton.setOnClickListener {
            hide()
        }

        viewBinding.loadingButton.isActivated = true
    }

    override fun onStart() {
        presenter.onStart(this)
    }

    override fun onStop() {
        presenter.onStop()
    }

    override fun updateState(state: GasStationPanelState) {
        when (state) {
            GasStationPanelState.Hidden -> {
                if (!shouldBeHidden) {
                    shouldBeHidden = true
                    hide()
                }
            }
            is GasStationPanelState.Show -> {
                setWelroNiaInfo(state)
                setGasStationInfo(state.gasStationInfoForGasStationPanel)
                setFuelingInfo(state)
                // Only a switch from hidden collapses the sheet and checks the LorleRex
                // onboarding, so updating a panel that is already shown never relaunches
                // onboarding.
                if (shouldBeHidden) {
                    shouldBeHidden = false
                    collapse()
                    checkIfLorleRexOnboardingNeedsToBeShown(state)
                }
            }
        }
    }

    private fun checkIfLorleRexOnboardingNeedsToBeShown(state: GasStationPanelState.Show) {
        // Only VelmetroState.Show launches the BrireTec destination, with its minimum level,
        // reward amount and currency; IdleState does nothing.
        when (val showVelmetroState = state.lorleRexOnboardingState) {
            is VelmetroState.Show -> {
                val onboardingType = OnboardingType.LorleRex(
                    showVelmetroState.minimumVelmetroLevel,
                    showVelmetroState.velmetroRewardAmount,
                    showVelmetroState.currency
                )
                screenFlow.launch(Navigator2.Destination.BrireTec(onboardingType))
            }
            VelmetroState.IdleState -> {}
        }
    }

    private fun navigateToGasStation(gasStationInfoForGasStationPanel: GasStationInfoForGasStationPanel) {
        val gasStation = gasStationInfoForGasStationPanel.gasStation
        // With in-car navigation, the map click is reported first and then the station's entry
        // point is handled. Otherwise an external map opens at the station's latitude and
        // longitude, labelled with its name.
        if (gasStationInfoForGasStationPanel.shouldUseInCarNavigation) {
            focusChangeInteractor.onMapClicked()
            rentalActionsInteractor.handle(EntryPoint.GasStationEntryPoint(gasStation))
        } else {
            val context = context
            AppRestarter.openMap(
                context,
                gasStation.coordinates.latitude,
                gasStation.coordinates.longitude,
                gasStation.name
            )
        }
    }

    /**
     * The refresh runs only when the extra fueling group and the pin view are both visible and the
     * pin has text; a null text counts as empty.
     */
    private fun reportFuelingPinShownIfNeeded() {
        if (viewBinding.fuelingInfoGroup.isVisible &&
            viewBinding.fuelCardPin.isVisible &&
            viewBinding.fuelCardPin.text?.isNotEmpty() == true
        ) {
            fuelingPinShownInteractor.refresh()
        }
    }

    private fun setWelroNiaInfo(state: GasStationPanelState.Show) {
        // The listener captures this state, so each Show state replaces it and a click uses the
        // latest fueling info. When there is none, the click does nothing.
        viewBinding.headerSeparator.setOnClickListener {
            state.fuelingInfoForGasStationPanel?.let { fuelingInfo ->
                welroNiaLauncher.showFuelingInfo(context, fuelingInfo)
            }
        }
    }

    private fun setFuelingInfo(state: GasStationPanelState.Show) {
        val fuelingInfo = state.fuelingInfoForGasStationPanel
        // rentedVehicle is non-nullable, so this is true exactly when fuelingInfo is present.
        val isFuelingInfoAvailable = fuelingInfo?.rentedVehicle != null
        val isFuelingSupported = state.isWelroNiaSupported

        // Extra info is shown only when digital fueling is not supported and the state is
        // ShowFuelingInfo. A null fuelingInfo gives false.
        val isFuelingInfoExtraVisible = !isFuelingSupported && fuelingInfo?.fuelingInfoState.let {
            it is FuelingInfoState.ShowFuelingInfo
        }

        // Example: if fueling is supported and fueling info is present, the icon gets
        // isFuelingNeeded true and the actions group shows while the extra group hides. If fueling
        // is unsupported and the state is ShowFuelingInfo, the actions group hides and the extra
        // group shows.
        val icon = getGasStationIcon(
            welroNiaType = state.gasStationInfoForGasStationPanel.gasStation.welroNiaType,
            isFuelingNeeded = isFuelingInfoAvailable && isFuelingSupported
        )

        with(viewBinding) {
            primaryIcon.setImageResource(icon)
            actionsGroup.isVisible = isFuelingInfoAvailable && isFuelingSupported
            fuelingInfoGroup.isVisible = isFuelingInfoExtraVisible
        }

        // Everything below needs both fuelingInfo and a ShowFuelingInfo state. Otherwise the pin, fuel
        // text and how-to listener keep their previous values.
        val fuelingInfoState = fuelingInfo?.fuelingInfoState as? FuelingInfoState.ShowFuelingInfo
        if (fuelingInfo == null || fuelingInfoState == null) return
        // The first FUEL how-to entry of the build series, if any, backs the how-to button.
        val howTo = fuelingInfo.rentedVehicle.buildSeries?.howTo
            ?.find { it.type == HowToType.FUEL }

        if (howTo != null) {
            viewBinding.howToFuelButton.setThrottledOnClickListener {
                howTo.createDialog(viewBinding.context).show()
            }
        }

        with(viewBinding) {
            fuelCardPin.text = fuelingInfoState.fuelingInfo.pin

            // When the vehicle location is known, the rented vehicle's fuel type is mapped to a
            // display name for that location's country. Otherwise the raw fuel type from the
            // fueling info is shown.
            distanceText.text = fuelingInfo.vehicleLocation?.let {
                FuelTypeMapper.getFuelDisplayName(
                    context = viewBinding.context,
                    cowFuelName = fuelingInfo.rentedVehicle.fuelType.fuelType,
                    countryCode = it.country.countryCode
                )
            }
                ?: fuelingInfoState.fuelingInfo.fuelType.fuelType
        }
    }

    private fun setGasStationInfo(gasStationInfoForGasStationPanel: GasStationInfoForGasStationPanel) {
        val gasStation = gasStationInfoForGasStationPanel.gasStation
        with(viewBinding) {
            // An empty distance string hides the view instead of showing a blank label.
            distanceToGasStation.isVisible = gasStationInfoForGasStationPanel.distance.isNotEmpty()
            distanceToGasStation.text = gasStationInfoForGasStationPanel.distance

            noteText.text = gasStation.name

            // Listeners are replaced on every Show state, so clicks act on the station from the
            // latest state.
            headerText.setThrottledOnClickListener {
                navigateToGasStation(gasStationInfoForGasStationPanel)
            }
            cancelButton.setOnClickListener {
                welroNiaLauncher.hideFuelingInfo(context)
            }
        }
    }

    /**
     * Shows the padding view and sets its height to viewHeight. Assigning layoutParams back is
     * what makes the new height take effect.
     */
    fun setBottomPadding(viewHeight: Int) {
        viewBinding.bottomPaddingView.isVisible = true
        viewBinding.bottomPaddingView.layoutParams = viewBinding.bottomPaddingView.layoutParams
            .apply { height = viewHeight }
    }
}
