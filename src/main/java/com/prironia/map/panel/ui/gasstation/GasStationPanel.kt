/*
 * Shows a bottom-sheet panel for a gas station: its name, its distance and an address action, plus
 * fueling details when the rental's fueling status carries a PIN. When both the station and the
 * vehicle support it, the panel shows WelroNia actions instead. The init block injects
 * dependencies and registers with the lifecycle dispatcher. Between onStart and onStop the
 * presenter pushes GasStationState values into updateState. An Info state refills every section
 * and shows the panel by collapsing it, while Hidden hides it. Once the sheet settles in certain
 * states with a non-empty PIN visible, the panel reports that the PIN was shown.
 */
package com.prironia.map.panel.ui.gasstation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import sysalio.velbetia.sdk.gasstation.FuelingImageResolver
import sysalio.velbetia.sdk.gasstation.GasStationInfo
import sysalio.velbetia.sdk.gasstation.GasStationPresenter
import sysalio.velbetia.sdk.gasstation.GasStationState
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.fueltype.FuelTypeFormatter
import sysalio.velbetia.sdk.fueling.FuelingStatus
import sysalio.velbetia.sdk.maps.ShareUtils
import sysalio.velbetia.sdk.databinding.GasStationPanelBinding
import sysalio.velbetia.sdk.howto.HowToDialog
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.inflater.layoutInflater
import sysalio.velbetia.sdk.focus.FocusChangeInteractor
import sysalio.velbetia.sdk.clicks.setOnDelayedClickListener
import sysalio.velbetia.sdk.panels.PanelsStateRepository
import sysalio.velbetia.sdk.bottomsheet.PanelBottomSheetCallback
import com.prironia.appconfig.HowToType
import com.prironia.welroNia.presentation.WelroNiaSupportActivity
import com.prironia.fueling.PinShownInteractor
import com.prironia.map.panel.PanelType
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.trip.actions.domain.RentalActionsInteractor
import com.prironia.utils.view.contextOf
import javax.inject.Inject

class GasStationPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollingPanelLayout(context, attrs), LifecycleListener2,
    StateReceiver<GasStationState> {

    private val viewBinding: GasStationPanelBinding = GasStationPanelBinding.inflate(context.layoutInflater, this, true)

    @Inject
    lateinit var presenter: GasStationPresenter

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    @Inject
    lateinit var onLorleRexButtonClicked: () -> Unit

    @Inject
    lateinit var panelsStateRepository: PanelsStateRepository

    @Inject
    lateinit var fuelingPinShownInteractor: PinShownInteractor

    @Inject
    lateinit var rentalActionsInteractor: RentalActionsInteractor

    @Inject
    lateinit var focusChangeInteractor: FocusChangeInteractor

    /**
     * Starts true, so the first Info state collapses the panel into view. Afterwards it records
     * the last visibility requested, so repeated states of the same kind do not call hide or
     * collapse again.
     */
    private var shouldBeHidden: Boolean = true

    init {
        // Injection has to run before the lines below, because they read lateinit fields that are
        // unset until then.
        Injector.createScope(this).inject(this)
        lifecycleDispatcher.register(this)

        val type = PanelType.GAS_STATION
        // The lambdas read height and peekHeight each time they are called, so the repository gets
        // the current measured values rather than the ones at construction.
        panelsStateRepository.registerPanel(
                type,
                heightExpanded = { height },
                heightPeek = { peekHeight }
        )

        setBottomSheetCallback(object : PanelBottomSheetCallback(panelsStateRepository, type) {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The base callback sees every state first; only states 3 and 4 go on to the PIN
                // check.
                super.onStateChanged(bottomSheet, newState)
                if (newState == 3 || newState == 4) {
                    reportFuelingPinShownIfNeeded()
                }
            }
        })
        // Both buttons go through the overridden hide, so the scroll position is reset to the top
        // before the panel goes away.
        viewBinding.closeButton.setOnClickListener{ hide() }
        viewBinding.backButton.setOnClickListener { hide() }
        viewBinding.backButton.isActivated = true
    }


    private fun reportFuelingPinShownIfNeeded() {
        // The PIN counts as shown only if the container and the PIN view are both VISIBLE and the
        // text is non-empty; null text falls to false.
        val fuelingVisible = viewBinding.fuelingInfoContainer.visibility == View.VISIBLE && viewBinding.fuelCardPin.visibility == View.VISIBLE && viewBinding.fuelCardPin.text?.isNotEmpty() ?: false
        if (fuelingVisible) fuelingPinShownInteractor.reportPinShown()
    }

    private fun setWelroNiaInfo(state: GasStationState.Info) {
        // Each Info state installs a new listener that captures that state. The click does nothing
        // if fuelingInfo or the number plate is null.
        viewBinding.welroNiaButton.setOnClickListener {
            val velmetroInfo = state.fuelingInfo ?: return@setOnClickListener
            val numberPlate = velmetroInfo.vehicle.numberPlate ?: return@setOnClickListener
            context.startActivity(WelroNiaSupportActivity.createIntent(
                    context = contextOf(viewBinding),
                    licensePlate = numberPlate,
                    fuelType = velmetroInfo.location?.let {
                        FuelTypeFormatter.format(context, velmetroInfo.vehicle.fuelType.fuelType, it.country.countryCode)
                    } ?: velmetroInfo.vehicle.fuelType.name,
                    fuelingPin = velmetroInfo.status.let {
                        // A PIN is passed only for a WithPin status; any other status passes null.
                        when (it) {
                            is FuelingStatus.WithPin -> it.info.pin
                            else -> null
                        }
                    },
                    rentalId = velmetroInfo.rentalId
            ))
        }

        viewBinding.welroNiaInfoButton.setOnClickListener {
            onLorleRexButtonClicked()
        }
    }

    private fun setFuelingInfo(state: GasStationState.Info) {
        // A null vehicle or a null support flag both count as not allowed.
        val isWelroNiaAllowed = state.fuelingInfo?.vehicle != null
                && state.gasStationInfo.station.isWelroNiaSupported
                && state.fuelingInfo?.vehicle?.welroNiaSupported == true
        val showWithPin = state.fuelingInfo != null && state.fuelingInfo.status is FuelingStatus.WithPin

        viewBinding.image.setImageResource(FuelingImageResolver.imageFor(state.gasStationInfo.station.welroNiaType, isWelroNiaAllowed))
        viewBinding.welroNiaActionsLayout.visibility = if (isWelroNiaAllowed) View.VISIBLE else View.GONE
        viewBinding.image.visibility = if (isWelroNiaAllowed) View.VISIBLE else View.GONE
        // For example, with a PIN and WelroNia allowed, the WelroNia actions and the how-to button
        // show while the PIN container stays GONE. With a PIN and WelroNia not allowed, the
        // container and the gas station actions show instead.
        viewBinding.gasStationActionsLayout.visibility =
                if (showWithPin && !isWelroNiaAllowed) View.VISIBLE else View.GONE
        viewBinding.fuelingInfoContainer.visibility =
                if (showWithPin && !isWelroNiaAllowed) View.VISIBLE else View.GONE
        viewBinding.howToFuelButton.visibility = if (showWithPin) View.VISIBLE else View.GONE
        // The steps below rely on a WithPin status; the !! and the casts depend on this guard.
        if (!showWithPin) {
            return
        }

        // Only the first how-to entry of type FUEL is used, and a missing build series gives null.
        val howTo = state.fuelingInfo!!.vehicle.buildSeries
                ?.howTo?.firstOrNull { it.type == HowToType.FUEL }
        if (howTo != null) {
            // A listener is set only when a matching entry exists.
            viewBinding.howToFuelButton.setOnDelayedClickListener { HowToDialog.create(howTo, contextOf(viewBinding)).show() }
        }

        viewBinding.fuelCardPin.text = (state.fuelingInfo.status as FuelingStatus.WithPin).info.pin
        if (state.fuelingInfo.location != null) {
            viewBinding.fuelTypeText.text = FuelTypeFormatter.format(
                    context = contextOf(viewBinding),
                    fuelType = state.fuelingInfo.vehicle.fuelType.fuelType,
                    countryCode = state.fuelingInfo.location!!.country.countryCode)
        } else {
            // Without a location, the text comes from the fuel type stored in the PIN info instead
            // of the vehicle.
            viewBinding.fuelTypeText.text = (state.fuelingInfo.status as FuelingStatus.WithPin).info.fuelType.fuelType
        }
    }

    private fun setGasStationInfo(gasStationInfo: GasStationInfo) {
        viewBinding.distanceToGasStation.also {
            // An empty distance string hides the view rather than showing a blank line.
            it.visibility = if (gasStationInfo.distance.isNotEmpty()) View.VISIBLE else View.GONE
            it.text = gasStationInfo.distance
        }
        viewBinding.gasStationName.text = gasStationInfo.station.name

        viewBinding.gasStationAddress.setOnDelayedClickListener {
            // With navigation allowed, focus is cleared and the station becomes the in-app
            // destination. Otherwise the coordinates and name go to ShareUtils.openMap.
            if (gasStationInfo.canNavigate) {
                focusChangeInteractor.clearFocus()
                rentalActionsInteractor.setNavigationDestination(gasStationInfo.station.coordinates, gasStationInfo.station.name)
            } else {
                ShareUtils.openMap(
                        viewBinding.gasStationAddress.context,
                        gasStationInfo.station.coordinates.latitude,
                        gasStationInfo.station.coordinates.longitude,
                        gasStationInfo.station.name
                )
            }
        }
    }

    override fun canExpand(): Boolean = false

    override fun collapse() {
        // Scrolling to the top first means the next time the panel appears, it starts at the top
        // of its content.
        viewBinding.scrollView.fullScroll(View.FOCUS_UP)
        super.collapse()
    }

    override fun hide() {
        viewBinding.scrollView.fullScroll(View.FOCUS_UP)
        super.hide()
    }

    override fun onStart() {
        // The presenter is attached only between onStart and onStop, so state updates arrive only
        // while started.
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun updateState(state: GasStationState) {
        when (state) {
            GasStationState.Hidden -> {
                // Hidden only takes effect if the panel was last shown; a repeated Hidden state is
                // ignored.
                if (!shouldBeHidden) {
                    shouldBeHidden = true
                    hide()
                }
            }
            is GasStationState.Info -> {
                // All content and listeners are filled in before collapse, so the panel appears
                // already showing the current state.
                setWelroNiaInfo(state)
                setGasStationInfo(state.gasStationInfo)
                setFuelingInfo(state)
                if (shouldBeHidden) {
                    shouldBeHidden = false
                    collapse()
                }
            }
        }
    }

}
