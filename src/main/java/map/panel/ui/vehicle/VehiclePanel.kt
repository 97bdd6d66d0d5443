/*
 * Shows a map bottom-sheet panel for one vehicle, built from states passed into updateState. It
 * fills in the vehicle's attribute pills, its address, extra pricing rows and either a reserved or
 * a non-reserved subview. Construction does several things in order. It injects dependencies,
 * binds the lifecycle so onStart and onStop attach and detach the presenter, and registers the
 * panel's heights with PanelStateController. It also wires both subviews' reservation and rental
 * callbacks back to VehiclePanelPresenter. A drunk-driving check can open a web view through an
 * activity result launcher, and the result code it returns is turned into abort or proceed for the
 * presenter.
 */
package map.panel.ui.vehicle

import androidx.activity.result.ActivityResultLauncher
import app.info.display.AddressFormatter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import commonutils.AppRestarter
import commonutils.ToastWrapper
import commonutils.extension.copyToClipboard
import androidx.activity.ComponentActivity
import commonutils.extension.findActivity
import commonutils.extension.registerForResultCode as registerResultLauncher
import feature.map.vehiclepanel.R
import framework.StateView
import app.config.AnalyticsTracker
import app.config.WebViewBridge
import android.view.LayoutInflater
import app.injection2.AnvilInjectorHolder.injector
import scopes.InjectableMarker
import lifecycle.LifecycleBinder
import lifecycle.LifecycleCallbacks
import map.panel.ui.vehicle.VehiclePanelState.SelectedVehicleState.AvailabilityState.ReservationState
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import map.panel.ui.vehicle.VehiclePanelState2 as VehiclePanelUiState
import map_panel_states.data.PanelType
import model.Vehicle
import model.VehicleAttributes
import navigation2.Navigator2 as ScreenFlow
import pricing.offers.selection.VehicleSelector
import panel.ui.PanelSheetCallback
import panel.ui.parseSecondField
import panel.state.PanelStateController
import ui.binding.IconTextBinding
import pricing.data.DriverProtectionFee
import pricing.data.FlexPriceOffer
import pricing.data.RangeAmount
import pricing.data.SingleAmount
import pricing.data.SpecialZoneFee
import pricing.domain.PriceDisplayState
import rental.data.DrunkDrivingInfo
import rental.data.DrunkDrivingResult
import trip.damages.reported.domain.DamageReportingEntryPoint
import ui.binding2.VehicleScrollPanelBinding
import view.ScrollingPanelLayout
import view.setThrottledOnClickListener

/**
 * The dependencies declared as lateinit are set by the injector call in init, so they must not be
 * read before it runs.
 */
class VehiclePanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollingPanelLayout(context, attrs, defStyleAttr), LifecycleCallbacks, StateView<VehiclePanelUiState> {

    lateinit var offerSelection: VehicleSelector

    lateinit var screenFlow: ScreenFlow

    lateinit var analytics: AnalyticsTracker

    lateinit var webViews: WebViewBridge

    lateinit var panelsStateRepository: PanelStateController

    lateinit var vehiclePanelPresenter: VehiclePanelPresenter

    lateinit var rentalButtonAnimationInteractor: RentalButtonAnimationInteractor

    /**
     * Starts false and is set back to false by hide; the first showVehiclePanel after that sets it
     * to true, so the collapse and scroll reset happen once per showing, not on every state
     * update.
     */
    private var alreadyVisible = false
    /**
     * Holds the VIN that was last reported to analytics, so OpenVehiclePanel is sent only when the
     * shown vehicle changes; hide does not clear it.
     */
    private var lastVinSelected: String? = null
    /**
     * Set from the latest HasNoReservation state and false for any other selected state; the
     * subview callbacks read it when the user taps, not when they were wired.
     */
    private var needToShowDrunkDrivingControl = false

    /**
     * Passing true attaches the inflated layout directly as children of this panel.
     */
    private val viewBinding: VehicleScrollPanelBinding = VehicleScrollPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private val reservedStateView = viewBinding.reservedPanel
    private val nonReservedStateView = viewBinding.nonReservedPanel

    /**
     * Construction throws IllegalStateException unless the context is an AppCompatActivity; result
     * codes from the launched screen go to onDrunkDrivingWebViewResult.
     */
    private var launcher: ActivityResultLauncher<Intent>? = (context as? AppCompatActivity)?.registerResultLauncher(::onDrunkDrivingWebViewResult)
            ?: throw IllegalStateException("Incorrect activity!")
    private lateinit var offerSelectionLauncher: VehicleSelector.VehicleListener

    init {
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        // In layout preview there is no injector or presenter, so all wiring is skipped.
        if (!isInEditMode) {
            // Must run before any of the following lines, because they read the lateinit fields it
            // fills in.
            injector(this, VehiclePanel::class.java, this, InjectableMarker::class.java)
            LifecycleBinder.bind(this, this)
            offerSelectionLauncher = offerSelection.getListener()
            reservedStateView.openOffers = offerSelectionLauncher::onVehicleSelected
            nonReservedStateView.openOffers = offerSelectionLauncher::onVehicleSelected
            val panelType = PanelType.VEHICLE
            // Heights are passed as lambdas, so the repository reads the current values when it
            // needs them instead of the zero sizes at construction.
            panelsStateRepository.registerPanel(panelType, {height}, {peekHeight})
            // Only onSlide is overridden; every slide offset drives the reserved panel's animation
            // as the sheet is dragged.
            setBottomSheetCallback(object : PanelSheetCallback(panelsStateRepository, panelType) {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    viewBinding.reservedPanel.setReservedStateAnimation(slideOffset)
                }
            })
            // Both subviews handle a rental request the same way: the presenter is updated with
            // the current drunk-driving flag, then the button animation is switched to RENTING.
            nonReservedStateView.init(onRequestReservation = { vehiclePanelPresenter.showVehiclePanel(it, needToShowDrunkDrivingControl) },
                                      onRequestRental = { vehicle ->
                                        run {
                                            vehiclePanelPresenter.updateVehiclePanel(vehicle, needToShowDrunkDrivingControl)
                                            rentalButtonAnimationInteractor.setState(RentalButtonAnimationInteractor.PanelRentalState.RENTING)
                                        }
                                      })
            // The cast throws if the context's activity is not a ComponentActivity.
            reservedStateView.init(context.findActivity() as ComponentActivity, onReservationCancelled = { vehicle, reason ->
                run {
                    vehiclePanelPresenter.cancelReservation(vehicle, reason)
                }
            }, onRequestRental = { vehicle ->
                run {
                    vehiclePanelPresenter.updateVehiclePanel(vehicle, needToShowDrunkDrivingControl)
                    rentalButtonAnimationInteractor.setState(RentalButtonAnimationInteractor.PanelRentalState.RENTING)
                }
            })
        }
    }

    /**
     * Appends one row to reservedLayout; callers clear the layout first so rows do not pile up.
     */
    private fun addUpPricingDetailsItem(description: String, amount: String, legalDescription: String?, showInfo: Boolean = false) {
        val pricingDetailsDetailItem = SpecialPricingViewItem(context)
        pricingDetailsDetailItem.setupView(description, amount, legalDescription, showInfo)
        viewBinding.reservedLayout.addView(pricingDetailsDetailItem)
    }

    private fun launchDrunkDriverWebView(drunkDrivingInfo: DrunkDrivingInfo) {
        // The presenter is dismissed before the web view opens; its answer comes back later
        // through onDrunkDrivingWebViewResult.
        vehiclePanelPresenter.dismiss()
        launcher?.launch(screenFlow.createIntent(ScreenFlow.Destination.DrunkDriving(drunkDrivingInfo)))
    }

    internal fun onDrunkDrivingWebViewResult(resultCode: Int) {
        // Every code except the two listed, including RESULT_OK (-1) and RESULT_CANCELED (0), maps
        // to PROCEED.
        when (resultCode) {
            // these result codes abort the rental
            12,
            13                                                                                  -> vehiclePanelPresenter.handleDrunkDrivingResult(
                    DrunkDrivingResult.ABORT)
            else                                                                                -> vehiclePanelPresenter.handleDrunkDrivingResult(
                    DrunkDrivingResult.PROCEED)
        }
    }

    /**
     * Clears the rows and hides the whole pricing block, including its divider and footer.
     */
    private fun removePricingDetails() {
        viewBinding.reservedLayout.removeAllViews()
        viewBinding.bottomDivider.visibility = View.GONE
        viewBinding.footerText.visibility = View.GONE
        viewBinding.reservedLayout.visibility = View.GONE
    }

    private fun resetInitialPanel() {
        // Collapses the sheet and scrolls to the top only on the first show after hide, so later
        // updates keep the user's scroll position and expansion.
        if (!alreadyVisible) {
            this.collapse()
            alreadyVisible = true
            viewBinding.scrollContainer.scrollTo(0, 0)
        }
    }

    /**
     * Shows a single row with a "+ " prefix and no info icon; for example, amount "2.00" is shown
     * as "+ 2.00".
     */
    private fun setUp(driverProtectionFee: DriverProtectionFee) {
        showPricingDetails()
        addUpPricingDetailsItem(
            driverProtectionFee.description,
            "+ ${driverProtectionFee.amount}",
            driverProtectionFee.legalDescription)
    }

    private fun setUp(specialZoneFees: List<SpecialZoneFee>) {
        // An empty list returns before showPricingDetails, so an empty fees section is never made
        // visible from here.
        if (specialZoneFees.isEmpty()) return
        showPricingDetails()
        specialZoneFees.forEach {
            // Formats each fee by its subtype: SingleAmount "1.50" becomes "+ 1.50", and
            // RangeAmount with min "1" and max "3" becomes "+ 1 – 3" with an en dash.
            val amount: String = when (it) {
                is SingleAmount -> "+ ${it.amount}"
                is RangeAmount  -> "+ ${it.minAmount} \u2013 ${it.maxAmount}"
            }
            addUpPricingDetailsItem(
                description = it.description,
                amount = amount,
                legalDescription = it.legalDescription,
                showInfo = true)
        }
    }

    private fun setUpAddressView(vehicle: Vehicle) {
        viewBinding.masterDetailText.apply {
            setPrimaryText(AddressFormatter.extractFirstPart(vehicle.address))
            setSecondaryText(vehicle.address.parseSecondField())
            // A tap sends an analytics event, then opens a map at the vehicle's coordinates,
            // labelled with its number plate.
            setOnClickListener {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.WalletAdded)
                vehicle.coordinates.run {
                    AppRestarter.openMap(context, latitude, longitude, vehicle.numberPlate)
                }
            }
            setOnLongClickListener {
                context.copyToClipboard("vehicle address", vehicle.address)
                ToastWrapper.show(context, R.string.vehicle_address_copied)
                // Returning true consumes the long press, so the tap listener does not also fire.
                true
            }
        }
    }

    private fun setUpLoggedInPanelData(panelData: VehiclePanelState.SelectedVehicleState, vehicle: Vehicle) {
        // With no reservation, the flag is updated and, if the state carries drunk-driving info,
        // the web view is launched at once; every state update that carries that info launches it
        // again.
        if (panelData is ReservationState.HasNoReservation) {
            needToShowDrunkDrivingControl = panelData.isDrunkDrivingControlNeeded
            panelData.drunkDrivingInfo?.let {
                launchDrunkDriverWebView(it)
            }
        } else needToShowDrunkDrivingControl = false

        val chargeUrl = panelData.howToChargeInfo
        (chargeUrl != null).let { isChargerInfo ->
            viewBinding.run {
                // The top divider and the how-to-charge card are shown only when howToChargeInfo
                // is non-null.
                topDivider.visibility = if (isChargerInfo) {
                    View.VISIBLE
                } else View.GONE

                if (chargeUrl != null) {
                    firstCardText.visibility = View.VISIBLE
                    firstCardButton.run {
                        visibility = View.VISIBLE
                        setThrottledOnClickListener {
                            webViews.openLink(
                                chargeUrl.chargeUrl,
                                context.getString(R.string.how_to_charge_title))
                        }
                    }
                } else {
                    firstCardButton.visibility = View.GONE
                    firstCardText.visibility = View.GONE
                }

                // The damage card is always visible for selected-vehicle states.
                secondCardText.visibility = View.VISIBLE
                secondCardButton.visibility = View.VISIBLE
                // Damage reports are tagged RESERVED_CARD when a reservation exists, otherwise
                // VEHICLE_PANEL.
                val damageReportingEntryPoint =
                        if (panelData is ReservationState.HasReservation) DamageReportingEntryPoint.RESERVED_CARD
                        else DamageReportingEntryPoint.VEHICLE_PANEL
                nonReservedStateView.setUpVehicleDamage(secondCardButton, vehicle, damageReportingEntryPoint)
            }
        }
    }

    private fun setUpPillsView(vehicle: Vehicle) {
        viewBinding.flexboxLayout.run {
            // Pills are rebuilt from scratch on every update, so repeated states do not add
            // duplicate pills.
            removeAllViews()
            for (pill in VehicleAttributes.run { context.toPillViews(vehicle) }) {
                val binding = IconTextBinding.inflate(LayoutInflater.from(context))
                binding.label.setText(pill.attributeText)
                binding.icon.setImageResource(pill.iconDrawable)
                addView(binding.root)
            }
        }
    }

    private fun setUpPricingView(panelData: VehiclePanelState, vehicle: Vehicle) {
        if (panelData is VehiclePanelState.SelectedVehicleState) {
            // Display tracks the panel with its offers and renders the selected offer's fees.
            // Idle, hidden and error states track without offers and clear the fees.
            // DisplayPrebooked clears the fees without tracking.
            when (val priceDisplayState = panelData.pricing) {
                is PriceDisplayState.Display         -> {
                    trackVehiclePanelWithPricingSelection(
                        vehicle,
                        isUserLoggedIn = true,
                        state = priceDisplayState
                    )
                    setupPricingDetails(priceDisplayState.rentalOffers.selectedOffer)
                }
                is PriceDisplayState.Idle,
                is PriceDisplayState.HidePrices,
                is PriceDisplayState.ErrorTimedOut,
                is PriceDisplayState.Error            -> {
                    trackVehiclePanelWithPricingSelection(
                        vehicle,
                        isUserLoggedIn = true,
                        state = null
                    )
                    removePricingDetails()
                }
                is PriceDisplayState.DisplayPrebooked -> removePricingDetails()
            }
        } else {
            // States that are not SelectedVehicleState are tracked as logged-out and never show
            // pricing rows.
            trackVehiclePanelWithPricingSelection(
                vehicle,
                isUserLoggedIn = false,
                state = null
            )
            removePricingDetails()
        }
    }

    private fun setUpReservedUnreservedState(panelData: VehiclePanelState) {
        // The reserved subview is used only when the reservation exists and matches this vehicle;
        // a reservation for another vehicle falls through to the non-reserved subview.
        if (panelData is ReservationState.HasReservation && panelData.isReservationMatching) {
            reservedStateView.setState(panelData)
            reservedStateView.visibility = VISIBLE
            nonReservedStateView.visibility = GONE
        } else {
            nonReservedStateView.setState(panelData)
            nonReservedStateView.visibility = VISIBLE
            reservedStateView.visibility = GONE
        }
    }

    private fun setupPricingDetails(selectedRentalOffer: FlexPriceOffer) {
        // Clears old rows first; each fee type then adds its own rows and makes the section
        // visible.
        viewBinding.reservedLayout.removeAllViews()
        selectedRentalOffer.driverProtectionFee?.let { setUp(it) }
        selectedRentalOffer.specialZoneFees?.let { setUp(it) }
    }

    private fun showPricingDetails() {
        viewBinding.bottomDivider.visibility = View.VISIBLE
        viewBinding.footerText.visibility = View.VISIBLE
        viewBinding.reservedLayout.visibility = View.VISIBLE
    }

    private fun showVehiclePanel(panelData: VehiclePanelState) {
        // Order matters here: the scroll reset happens first, and the drunk-driving flag is
        // updated before the pricing rows.
        resetInitialPanel()
        val vehicle = panelData.selectedVehicle

        setUpPillsView(vehicle)
        setUpAddressView(vehicle)
        setUpReservedUnreservedState(panelData)

        // The options layout appears only for selected-vehicle states.
        val showOptions = panelData is VehiclePanelState.SelectedVehicleState
        viewBinding.optionsLayout.visibility = if (showOptions) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (panelData is VehiclePanelState.SelectedVehicleState) {
            setUpLoggedInPanelData(panelData, vehicle)
        }

        setUpPricingView(panelData, vehicle)
    }

    private fun trackVehiclePanelWithPricingSelection(vehicle: Vehicle, isUserLoggedIn: Boolean, state: PriceDisplayState.Display?) {
        // Example: showing vehicle A twice sends one event; showing A, then B, then A sends three.
        if (lastVinSelected == vehicle.vin) {
            return
        }
        lastVinSelected = vehicle.vin

        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.OpenVehiclePanel(
            vehicle = vehicle,
            offers = state?.rentalOffers,
            isUserLoggedIn = isUserLoggedIn)
        )
    }

    override fun hide() {
        super.hide()
        // Clearing this flag makes the next showVehiclePanel collapse the sheet and scroll back to
        // the top.
        alreadyVisible = false
    }

    override fun onStart() {
        // The presenter gets this view as its StateView, and its states then reach updateState.
        vehiclePanelPresenter.onStart(this)
    }

    override fun onStop() {
        vehiclePanelPresenter.onStop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        /* consume every touch event so it is not passed on to views beneath the panel */
        return true
    }

    override fun updateState(state: VehiclePanelUiState) {
        // Hide closes the sheet; ShowVehiclePanel runs the full fill-in sequence for its
        // panelData.
        when (state) {
            is VehiclePanelUiState.Hide             -> hide()
            is VehiclePanelUiState.ShowVehiclePanel -> showVehiclePanel(state.panelData)
        }
    }
}
