/*
 * Shows the currently selected vehicle in a scrolling bottom-sheet panel and rebuilds its content
 * from each VehiclePanelState the presenter pushes. Construction inflates the layout, injects the
 * lateinit dependencies, registers with the lifecycle dispatcher and panel repository, and hands
 * the reserve, rent and cancel callbacks to the two child state views. onStart attaches the panel
 * to the presenter and onStop detaches it. Each Shown state then fills in, in order: the pills,
 * the address, the reserved or unreserved child, the logged-in extras and the pricing rows, and it
 * may also schedule the smoke-detection screen. A Hidden state hides the panel and arms the next
 * show to collapse again.
 */
package com.prironia.map.panel.ui.vehicle

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import sysalio.velbetia.sdk.databinding.LayoutPillBinding
import sysalio.velbetia.sdk.databinding.ViewVehiclePanelBinding
import sysalio.velbetia.sdk.di.Injector
import sysalio.velbetia.sdk.extensions.copyToClipboard
import sysalio.velbetia.sdk.extensions.getActivity
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.panelstate.PanelsStateRepository
import sysalio.velbetia.sdk.panelview.PanelBottomSheetCallback
import sysalio.velbetia.sdk.panelview.formatSecondaryLine
import sysalio.velbetia.sdk.pricing.PricingResult
import sysalio.velbetia.sdk.tracking.AppsFlyerTracker
import sysalio.velbetia.sdk.ui.layoutInflater
import sysalio.velbetia.sdk.utils.AddressFormatter
import sysalio.velbetia.sdk.utils.ShareUtils
import sysalio.velbetia.sdk.vehiclepanel.VehiclePanelPresenter
import sysalio.velbetia.sdk.vehiclepanel.VehiclePanelState
import sysalio.velbetia.sdk.vehiclepanel.VehiclePill
import sysalio.velbetia.sdk.vehiclepanel.VehicleState
import sysalio.velbetia.sdk.views.setSafeOnClickListener

import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.map.messaging.fullscreen.smokedetection.SmokeDetectionMessageActivity
import com.prironia.map.panel.PanelType
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import com.prironia.model.Vehicle
import com.prironia.pricing.data.DriverProtectionFee
import com.prironia.pricing.data.FlexPriceOffer
import com.prironia.pricing.data.RangeAmount
import com.prironia.pricing.data.SingleAmount
import com.prironia.pricing.data.SpecialZoneFee
import com.prironia.utils.ToastWrapper
import com.prironia.webview.SimpleWebViewImpl

import java.util.Locale

/**
 * The panel is both the lifecycle listener that ties it to the presenter and the receiver of that
 * presenter's states, so it only gets states between onStart and onStop.
 */
class VehiclePanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollingPanelLayout(context, attrs, defStyleAttr), LifecycleListener2, StateReceiver<VehiclePanelState> {

    /**
     * The Injector fills these in init, and injection is skipped in edit mode, so any use of these
     * fields there throws UninitializedPropertyAccessException.
     */
    lateinit var vehiclePanelPresenter: VehiclePanelPresenter
    lateinit var panelsStateRepository: PanelsStateRepository
    lateinit var analytics: Analytics

    lateinit var lifecycleDispatcher: LifecycleDispatcher
    lateinit var rentalButtonAnimationInteractor: RentalButtonAnimationInteractor

    lateinit var appsFlyerTracker: sysalio.velbetia.sdk.k30.a<AppsFlyerTracker>

    // set once the panel has been collapsed for the first show, reset in hide()
    private var alreadyVisible: Boolean = false
    /**
     * Holds the VIN of the last vehicle sent to the tracker, so one vehicle shown several times in
     * a row is tracked once; hide() does not clear it, so reopening the same vehicle sends
     * nothing.
     */
    private var lastVinSelected: String? = null

    /**
     * The setter passes the callback, or null, to both child views, so whichever one is visible
     * opens offers through the same handler.
     */
    var openOffers: ((Vehicle) -> Unit)? = null
        set(openOffers) {
            field = openOffers
            reservedStateView.setOpenOffers(openOffers)
            nonReservedStateView.setOpenOffers(openOffers)
        }

    /**
     * Property initializers run before the init block below, so the children already exist when
     * init wires them; attaching to this view makes the layout its content.
     */
    private val viewBinding = ViewVehiclePanelBinding.inflate(context.layoutInflater, this, true)
    private val reservedStateView = viewBinding.reservedStateView
    private val nonReservedStateView = viewBinding.nonReservedStateView

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // super still receives the event so the base panel's own touch handling runs, while the
        // true result keeps the touch from reaching views beneath the panel.
        super.onTouchEvent(event)
        // consume every touch event that reaches the panel
        return true
    }

    init {

        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent))

        // isInEditMode is true in the layout editor, where the panel is left unwired.
        if (!isInEditMode) {
            Injector.getViewComponent(this).inject(this)
            // This registration is what makes onStart and onStop attach the panel to the presenter
            // and detach it.
            lifecycleDispatcher.register(this)
            // Lambdas let the repository read the current height and peekHeight whenever it asks,
            // after layout has set them, instead of the zero values present during construction.
            panelsStateRepository.registerPanel(PanelType.VEHICLE, { height }, { peekHeight })
            setBottomSheetCallback(object : PanelBottomSheetCallback(panelsStateRepository, PanelType.VEHICLE) {
                // Each slide frame drives the reserved view's animation, whether or not that view
                // is the one showing.
                override fun onPanelSlide(bottomSheet: View, slideOffset: Float) {
                    viewBinding.reservedStateView.setReservedStateAnimation(slideOffset)
                }

            })

            // Both child views share this, so a rental started from either state calls the
            // presenter and switches the button animation to RENTING.
            val onRequestRental = { vehicle: Vehicle ->
                vehiclePanelPresenter.requestRental(vehicle)
                rentalButtonAnimationInteractor.updateState(RentalButtonAnimationInteractor.PanelRentalState.RENTING)
            }

            nonReservedStateView.init(
                { vehicle: Vehicle -> vehiclePanelPresenter.reserveVehicle(vehicle) },
                onRequestRental
            )
            reservedStateView.init(
                lifecycleDispatcher,
                { vehicle: Vehicle, s: String? -> vehiclePanelPresenter.cancelReservation(vehicle, s) },
                onRequestRental
            )
        }
    }

    override fun hide() {
        super.hide()
        // Clearing the flag makes the next shown state collapse the panel and scroll back to the
        // top.
        alreadyVisible = false
    }

    override fun updateState(state: VehiclePanelState) {
        when (state) {
            is VehiclePanelState.Hidden -> hide()
            is VehiclePanelState.Shown -> showVehiclePanel(state.vehicleState)
        }
    }

    /**
     * Each step rebuilds its own section from the state, so repeated Shown states redraw
     * everything; only the collapse in resetInitialPanel is limited to the first show after a
     * hide.
     */
    private fun showVehiclePanel(state: VehicleState) {
        resetInitialPanel()

        val vehicle = state.vehicle
        setUpPillsView(vehicle)

        setUpAddressView(vehicle)

        setUpReservedUnreservedState(state)

        viewBinding.loggedInInteractions.isVisible = state is VehicleState.LoggedIn

        if (state is VehicleState.LoggedIn) {
            setUpLoggedInPanelData(state, vehicle)
        }

        setUpPricingView(state, vehicle)

        setUpSmokeDetectionFullScreenMessage(state)
    }

    private fun setUpSmokeDetectionFullScreenMessage(state: VehicleState) {
        // Only a selected vehicle of a logged-in customer with smoke detected qualifies, and only
        // while the window has focus; otherwise nothing is scheduled.
        if (hasWindowFocus() && state is VehicleState.LoggedIn.Customer.Selected && state.isSmokeDetected) {
            // The transition options are built now from the activity hosting this view, not when
            // the delayed launch runs.
            val options = ActivityOptions.makeSceneTransitionAnimation(
                getActivity()
            ).toBundle()

            val intent = SmokeDetectionMessageActivity.newIntent(context)
            // The launch is posted to the main looper and runs after
            // SHOW_SMOKE_DETECTION_MESSAGE_MS.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    context.startActivity(intent, options)
                },
                SHOW_SMOKE_DETECTION_MESSAGE_MS
            )
        }
    }

    private fun setUpPillsView(vehicle: Vehicle) {

        val pillsContainer = viewBinding.pillsContainer
        // Clearing first keeps pills from an earlier show from piling up next to the new ones.
        pillsContainer.removeAllViews()

        VehiclePill.fromVehicle(vehicle, pillsContainer.context).forEach { pill ->
            val pillView = LayoutPillBinding.inflate(
                pillsContainer.context.layoutInflater
            ).apply {
                ipvImageView.setImageResource(pill.iconRes)
                ipvInformationTextView.setText(pill.attributeText)
            }.root

            pillsContainer.addView(pillView)
        }
    }

    private fun setUpLoggedInPanelData(state: VehicleState.LoggedIn, vehicle: Vehicle) {

        val howToChargeInfo = state.howToChargeInfo
        val hasDamages = state.hasDamages

        // The divider appears if either extra is present; for example, damages without charging
        // info show the divider and the damages card only.
        viewBinding.extrasDivider.isVisible = howToChargeInfo != null || hasDamages

        if (howToChargeInfo != null) {
            val howChargeToCard = viewBinding.howToChargeCard
            viewBinding.howToChargeHeader.isVisible = true
            howChargeToCard.isVisible = true

            // Each click resolves the hosting activity from the card and opens a web view on the
            // charging info URL, with a title read from a resource id.
            howChargeToCard.setSafeOnClickListener {
                howChargeToCard.getActivity().startActivity(
                    SimpleWebViewImpl.createIntent(
                        howChargeToCard.getActivity(),
                        howToChargeInfo.url,
                        howChargeToCard.getActivity().getString(2131886385)
                    )
                )
            }
        } else {
            viewBinding.howToChargeHeader.isVisible = false
            viewBinding.howToChargeCard.isVisible = false
        }

        if (hasDamages) {
            viewBinding.damagesHeader.isVisible = true
            viewBinding.damagesCard.isVisible = true

            // The damages card is filled by nonReservedStateView even when the reserved view is
            // the visible one.
            viewBinding.nonReservedStateView.setUpVehicleDamage(viewBinding.damagesCard, vehicle)
        } else {
            viewBinding.damagesHeader.isVisible = false
            viewBinding.damagesCard.isVisible = false
        }
    }

    private fun setUpAddressView(vehicle: Vehicle) {
        val addressView = viewBinding.addressView
        addressView.setPrimaryText(AddressFormatter.formatPrimaryLine(vehicle.address))
        addressView.setSecondaryText(formatSecondaryLine(vehicle.address))
        // A tap is recorded in analytics first, then navigation starts to the vehicle's
        // coordinates, labelled with its number plate.
        addressView.setOnClickListener {
            analytics.trackAction("action_vehicle_panel_navigation_to_car")
            ShareUtils.startNavigation(
                addressView.context,
                vehicle.coordinates.latitude,
                vehicle.coordinates.longitude,
                vehicle.numberPlate
            )
        }

        addressView.setOnLongClickListener {
            addressView.context.copyToClipboard(
                "vehicle address",
                vehicle.address
            )
            ToastWrapper.showShortToast(
                addressView.context,
                R.string.copied_to_clipboard
            )
            // Returning true consumes the long press, so the plain click handler does not also
            // start navigation.
            true
        }
    }

    /**
     * Set up the UI based on the reservation status
     */
    private fun setUpReservedUnreservedState(state: VehicleState) {
        // The reserved view is used only for a reservable, reserved selection; every other state,
        // including logged out, goes to the non-reserved view.
        if (state is VehicleState.LoggedIn.Customer.Selected.Reservable && state.isReserved) {
            val reservedView = reservedStateView
            reservedView.setState(state)
            reservedView.isVisible = true
            nonReservedStateView.isVisible = false
        } else {
            val nonReservedView = nonReservedStateView
            nonReservedView.setState(state)
            nonReservedView.isVisible = true
            reservedStateView.isVisible = false
        }
    }

    private fun setUpPricingView(state: VehicleState, vehicle: Vehicle) {
        if (state is VehicleState.LoggedIn) {
            // Loading clears the rows without tracking, so for a given vehicle the event waits for
            // the final Success, Unavailable, Failure or NoOffers result.
            when (val pricingResult = state.pricingResult) {
                is PricingResult.Success -> {
                    trackVehiclePanelWithPricingSelection(vehicle, true, pricingResult)
                    setupPricingDetails(pricingResult.rentalOffers.selectedOffer)
                }

                is PricingResult.Unavailable,
                is PricingResult.Failure,
                PricingResult.NoOffers -> {
                    // A logged-in result with no usable price is still tracked, and price and
                    // currency go out as the string "null".
                    trackVehiclePanelWithPricingSelection(vehicle, true, null)
                    removePricingDetails()
                }

                is PricingResult.Loading -> removePricingDetails()
            }
        } else {
            // pricing information is only shown for logged in users
            trackVehiclePanelWithPricingSelection(vehicle, false, null)
            removePricingDetails()
        }
    }

    private fun removePricingDetails() = with(viewBinding) {
        // Rows are removed as well as hidden, so stale rows can't reappear when the section is
        // shown again.
        additionalPricingContent.removeAllViews()
        pricingDetailsDivider.isVisible = false
        pricingDetailsHeader.isVisible = false
        additionalPricingContent.isVisible = false
    }

    private fun trackVehiclePanelWithPricingSelection(
        vehicle: Vehicle,
        isLoggedIn: Boolean,
        pricing: PricingResult.Success?
    ) {
        // For example, Success for vehicle A sends the event, a later state for A returns here,
        // and switching to vehicle B sends again.
        if (lastVinSelected == vehicle.vin) return
        lastVinSelected = vehicle.vin

        // buildSeriesId is uppercased using the default locale; when there is no selected offer,
        // price and currency fall back to the string "null".
        val data = mutableMapOf<String, Any>(
            "af_content" to vehicle.buildSeries.buildSeriesId.uppercase(Locale.getDefault()),
            "af_price" to (pricing?.rentalOffers?.selectedOffer?.price?.value ?: "null"),
            "af_currency" to (pricing?.rentalOffers?.selectedOffer?.price?.currency ?: "null")
        )

        if (isLoggedIn) {
            data["af_param_1"] = ACTION_USER_LOGGED_IN
        } else {
            data["af_param_1"] = ACTION_USER_LOGGED_OUT
        }

        appsFlyerTracker.get()
            .trackEvent(EVENT_OPEN_VEHICLE_PANEL_PRICING, data)
    }

    private fun setupPricingDetails(offer: FlexPriceOffer) {
        viewBinding.additionalPricingContent.removeAllViews()

        // The driver protection row is added before the zone fee rows, so it appears at the top of
        // the section.
        offer.driverProtectionFee?.let { setUp(it) }
        offer.specialZoneFees?.let { setUp(it) }
    }

    private fun setUp(specialZoneFees: List<SpecialZoneFee>) {
        // Returning before showPricingDetails means an empty list never reveals the section.
        if (specialZoneFees.isEmpty()) {
            return
        }

        showPricingDetails()

        // A single amount of "2 €" becomes "+ 2 €", and a range becomes "+ min – max" with an en
        // dash; the when has no else, so every fee is one of these two kinds.
        specialZoneFees.forEach { specialZoneFee ->
            val priceText = when (specialZoneFee) {
                is SingleAmount -> "+ ${specialZoneFee.amount}"
                is RangeAmount -> "+ ${specialZoneFee.minAmount} – ${specialZoneFee.maxAmount}"
            }

            addUpPricingDetailsItem(
                specialZoneFee.description,
                priceText,
                specialZoneFee.legalDescription
            )
        }
    }

    private fun setUp(driverProtectionFee: DriverProtectionFee) {
        // Any driver protection fee reveals the section, because it is not wrapped in a list that
        // could be empty.
        showPricingDetails()

        addUpPricingDetailsItem(
            driverProtectionFee.description,
            "+ ${driverProtectionFee.amount}",
            driverProtectionFee.legalDescription
        )
    }

    private fun showPricingDetails() = with(viewBinding) {
        pricingDetailsDivider.isVisible = true
        pricingDetailsHeader.isVisible = true
        additionalPricingContent.isVisible = true
    }

    private fun addUpPricingDetailsItem(
        title: String,
        price: String,
        legalDescription: String?
    ) {
        // Each row is a new SpecialPricingViewItem built from the title, the price text and the
        // optional legal text, then appended in call order.
        val specialPricingPanelItem = SpecialPricingViewItem(context).apply {
            setupView(title, price, legalDescription)
        }

        viewBinding.additionalPricingContent.addView(specialPricingPanelItem)
    }

    private fun resetInitialPanel() {
        // Only the first show after construction or hide() collapses and scrolls to the top; later
        // Shown states keep the user's expansion and scroll position.
        if (alreadyVisible.not()) {
            collapse()
            alreadyVisible = true
            viewBinding.scrollView.scrollTo(0, 0)
        }
    }

    override fun onStart() {
        // From now until onStop the presenter can call updateState on this panel.
        vehiclePanelPresenter.attachView(this)
    }

    override fun onStop() {
        vehiclePanelPresenter.detachView()
    }

    companion object {
        private const val ACTION_USER_LOGGED_IN = "logged_in"
        private const val ACTION_USER_LOGGED_OUT = "logged_out"
        private const val EVENT_OPEN_VEHICLE_PANEL_PRICING = "open_vehicle_panel"

        /**
         * delay before smoke message is opened
         */
        private const val SHOW_SMOKE_DETECTION_MESSAGE_MS = 900L
    }
}
