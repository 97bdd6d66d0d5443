/*
 * Renders the map's vehicle panel for a vehicle the user has not reserved. Each VehiclePanelState
 * is turned into which of the action, footer, onboarding and restriction areas are visible, plus
 * the header text, reservation text and button states. The host must call init with the
 * reservation and rental callbacks before setState, because setState hands the rental callback on
 * at once and the secondary button's listener invokes the reservation one. Every setState call
 * re-derives vehicle info, pricing and reservation text, then installs a fresh secondary-button
 * listener bound to that state. That listener either opens the rollover confirmation dialog or
 * requests a reservation directly, and a hidden triple tap on the vehicle image plays a chained
 * four-part animation.
 */
package map.panel.ui.vehicle.nonReserved

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import commonutils.extension.findActivity
import commonutils.view.context
import extensions.layoutInflater
import feature.map.vehiclepanel.R
import map.panel.ui.vehicle.BaseVehiclePanelView
import map.panel.ui.vehicle.PanelReservationState
import map.panel.ui.vehicle.VehiclePanelState
import map.panel.ui.vehicle.VehiclePanelState.RentalEligibility.UserBlockedForIntegrity
import map.panel.ui.vehicle.VehiclePanelState.RentalEligibility.CanRent
import map.panel.ui.vehicle.VehiclePanelState.SelectedVehicleState.InRental
import map.panel.ui.vehicle.VehiclePanelState.SelectedVehicleState.AvailabilityState.ReservationState.HasNoReservation
import map.panel.ui.vehicle.VehiclePanelState.SelectedVehicleState.AvailabilityState.UserBlocked
import map.panel.ui.vehicle.VehiclePanelState.SelectedVehicleState.AvailabilityState.UserIsBeingOnboarded
import model.Vehicle
import navigation2.Navigator2
import app.injection2.AnvilInjectorHolder.anvilInjector
import scopes.InjectableMarker
import app.config.AnalyticsTracker
import app.reservation.state.ReservationInfo
import app.reservation4.RolloverDialogState
import app.reservation4.RolloverInfo
import outline.VehiclePanelOutlineProvider
import pricing.domain.PriceDisplayState
import provider.vehicle.RentabilityRequirement.Requirement
import reservation.model.Reservation
import reservation.rollover.ui.ReservationRolloverConfirmationDialog
import reservation.rollover.ui.ReservationRolloverConfirmationDialog.Companion.handleState
import ui.binding2.VehiclePanelBinding
import view.setThrottledOnClickListener
import vehicle.loadImageWithDefault

class NonReservedVehiclePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVehiclePanelView(context, attrs, defStyleAttr) {

    /**
     * Assigned only in init; reading either callback before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onRequestReservation: (Vehicle) -> Unit
    private lateinit var onRequestRental: (Vehicle) -> Unit

    /**
     * Mirrored into the header view on every assignment, so setting null here also clears the
     * header's callback.
     */
    var openOffers: ((Vehicle) -> Unit)? = null
        set(value) {
            field = value
            viewBinding.headerInfo.openOffers = value
        }

    /**
     * Inflated and attached as a child during construction, so every helper below can touch its
     * views right away.
     */
    private val viewBinding = VehiclePanelBinding.inflate(context.layoutInflater, this, true)
    /**
     * Created on first access from the activity found through the view's context; the same
     * instance is reused for each show and dismiss.
     */
    private val reservationRolloverDialog by lazy {
        ReservationRolloverConfirmationDialog(context.findActivity())
    }

    init {
        // isInEditMode is true in the layout editor preview, where injection is skipped so the
        // view can still inflate.
        if (!isInEditMode) {
            anvilInjector(this, NonReservedVehiclePanelView::class.java, this, InjectableMarker::class.java)
        }

        viewBinding.divider.outlineProvider = VehiclePanelOutlineProvider()
        viewBinding.priceText.setThrottledOnClickListener {
            analytics.trackEvents(
                AnalyticsTracker.AnalyticsEvent.LogoutConfirmed
            )
            screenFlow.navigateTo(Navigator2.Destination.PlainDestinationO)
        }
        // Installs the triple-tap animation on the vehicle image, replacing any click listener
        // that view had before.
        viewBinding.vehicleImage.setUpEasterEgg()
    }

    /**
     * Shows only the action row; the payment profile selector keeps whatever visibility it had
     * before.
     */
    private fun buttonsContainerVisibilityLoggedIn(viewBinding: VehiclePanelBinding) {
        with(viewBinding) {
            mapContainer.isVisible = false
            actionsLayout.isVisible = true
            footerLayout.isVisible = false
            onboardingHint.isVisible = false
        }
    }

    /**
     * Unlike the logged-in and onboarding variants, this one and the restricted one also hide the
     * payment profile selector.
     */
    private fun buttonsContainerVisibilityLoggedOut(viewBinding: VehiclePanelBinding) {
        with(viewBinding) {
            mapContainer.isVisible = false
            actionsLayout.isVisible = false
            footerLayout.isVisible = true
            paymentProfileSelector.isVisible = false
            onboardingHint.isVisible = false
        }
    }

    private fun buttonsContainerVisibilityOnBoarding(viewBinding: VehiclePanelBinding) {
        with(viewBinding) {
            mapContainer.isVisible = false
            actionsLayout.isVisible = false
            footerLayout.isVisible = false
            onboardingHint.isVisible = true
        }
    }

    /**
     * Used for both integrity blocks and requirement blocks; setUserBlocked then fills the title
     * shown beside the map container.
     */
    private fun buttonsContainerVisibilityRestricted(viewBinding: VehiclePanelBinding) {
        with(viewBinding) {
            mapContainer.isVisible = true
            actionsLayout.isVisible = false
            footerLayout.isVisible = false
            paymentProfileSelector.isVisible = false
            onboardingHint.isVisible = false
        }
    }

    /**
     * The header is switched together with both buttons, so a disabled panel blocks header taps as
     * well.
     */
    private fun enableVehicleActions(enable: Boolean) {
        with(viewBinding) {
            rentalButton.isEnabled = enable
            secondaryButton.isEnabled = enable
            headerInfo.isEnabled = enable
        }
    }

    private fun handleReservationRolloverDialog(
        dialogState: RolloverDialogState,
        selectedVehicle: Vehicle
    ) {
        // handleState picks one of the two lambdas: show fills and opens the dialog, while hide
        // dismisses it and requests the reservation straight away.
        dialogState.handleState(
            showAction = { reservationRolloverInfo, reservationFreeMinutes ->
                showReservationRolloverDialog(
                    reservationRolloverInfo,
                    reservationFreeMinutes,
                    selectedVehicle
                )
            },
            hideAction = {
                reservationRolloverDialog.dismiss()
                onRequestReservation(selectedVehicle)
            }
        )
    }

    private fun hideReservationInfo() {
        viewBinding.paymentContainer.isVisible = false
    }

    /**
     * A null reservation does nothing; otherwise the secondary button is passed as the shared
     * element under its own transitionName, so the confirmation screen can transition from it.
     */
    private fun onReservationStarted(reservation: Reservation?) {
        reservation?.let { reservationToConfirm ->
            viewBinding.secondaryButton.let { button ->
                screenFlow.launchWithSharedElements(
                    Navigator2.Destination.ReservationConfirmation(reservationToConfirm),
                    listOf(Pair(button, button.transitionName)) as List<Pair<View, String>>
                )
            }
        }
    }

    /**
     * Showing the entry point also wires the status text to track an event and open the loyalty
     * screen; hiding it removes that listener, so an invisible view keeps no handler.
     */
    private fun setLoyaltyEntryPoint(isVisible: Boolean) {
        with(viewBinding) {
            subtitleText.isVisible = isVisible
            statusText.isVisible = isVisible
            if (isVisible) {
                statusText.setThrottledOnClickListener {
                    analytics.trackEvents(
                        AnalyticsTracker.AnalyticsEvent.VehicleDetailOpened
                    )
                    screenFlow.launch(
                        Navigator2.Destination.Loyalty()
                    )
                }
            } else {
                statusText.setOnClickListener(null)
            }
        }
    }

    private fun setReservationInfo(reservationInfo: ReservationInfo?) {
        with(viewBinding) {
            reservationInfo?.let { info ->
                val textResource = when {
                    // Rollover text needs both conditions; for example, rollover allowed but
                    // rolloverPricePerMin null falls through to the overnight or standard text
                    // with free time, extra price and extra minutes.
                    info.isRolloverAllowed && info.rolloverPricePerMin != null -> {
                        context.getString(
                            /* resId = */ R.string.reservation_info_rollover,
                            /* ...formatArgs = */ info.freeReservationTime,
                            info.rolloverPricePerMin
                        )
                    }

                    else -> {
                        context.getString(
                            /* resId = */
                            if (info.isOverNightReservation) R.string.reservation_info_overnight
                            else R.string.reservation_info,

                            /* ...formatArgs = */
                            info.freeReservationTime,
                            info.extraPrice,
                            info.extraMinutes
                        )
                    }
                }
                // Shown again here because setState hides the payment container at the start of
                // every call.
                paymentContainer.isVisible = true
                setLoyaltyEntryPoint(isVisible = info.isShowLoyaltyInvitation)
                durationText.text = textResource
            } ?: { hideReservationInfo() }
        }
    }

    /**
     * The tap state lives in this closure, so each view this is installed on keeps its own counter
     * and timestamp.
     */
    private fun View.setUpEasterEgg() {
        var inProgress = false
        //  The timestamp of the last counted click
        var lastClickTimestamp: Long? = null
        //  The number of clicks done
        var clicksDone = 0
        setOnClickListener {
            // Taps while the chain is playing are ignored and do not count toward the next run.
            if (inProgress) {
                return@setOnClickListener
            }
            //  Fallback in case of first click
            val finishedClicksTimestamp = lastClickTimestamp ?: System.currentTimeMillis()
            // Each gap is measured from the previous counted tap. Taps at 0, 200 and 400 ms give
            // counts 1, 2 and 3, which triggers the animation; a second tap at 300 ms instead
            // exceeds 250 and restarts the count at 1.
            clicksDone = if (System.currentTimeMillis() - finishedClicksTimestamp <= EASTER_EGG_CLICK_TOLERANCE_MS) {
                //  This click is done within the last click tolerance so it counts
                clicksDone + 1
            } else {
                //  We are starting over, this click is the first one
                1
            }
            if (clicksDone < EASTER_EGG_CLICKS_COUNT) {
                //  Update the timestamp
                lastClickTimestamp = System.currentTimeMillis()
            } else {
                //  Clear state
                lastClickTimestamp = null
                // Resetting before animating means the next run needs three fresh taps.
                clicksDone = 0
                //  Animate
                val shortAnimation = AnimationUtils.loadAnimation(context, R.anim.easter_egg_intro)
                val animationToLeft = AnimationUtils.loadAnimation(context, R.anim.easter_egg_to_left)
                val vehicleSpeedPast = AnimationUtils.loadAnimation(context, R.anim.easter_egg_speed_past)
                val animationFromRight = AnimationUtils.loadAnimation(context, R.anim.easter_egg_from_right)
                //  Chain them with listeners
                shortAnimation.attachAnimationEndCallback {
                    startAnimation(animationToLeft)
                }
                animationToLeft.attachAnimationEndCallback {
                    startAnimation(vehicleSpeedPast)
                }
                vehicleSpeedPast.attachAnimationEndCallback {
                    startAnimation(animationFromRight)
                }
                animationFromRight.attachAnimationEndCallback {
                    // Only the final animation's end clears inProgress, so taps stay ignored for
                    // the whole chain.
                    inProgress = false
                }
                //  Start
                inProgress = true
                startAnimation(shortAnimation)
            }
        }
    }

    /**
     * The Age requirement puts the required age into the message as text, while the flag
     * requirement uses the generic text. The title is then shown with the map container while
     * actions and footer stay hidden.
     */
    private fun setUserBlocked(reason: Requirement) {
        val blockMessage = when (reason) {
            is Requirement.Age -> context.getString(R.string.rental_restricted_age, reason.requiredAge.toString())
            Requirement.FlagRequirement -> context.getString(R.string.rental_restricted_generic)
        }

        viewBinding.apply {
            actionsLayout.isVisible = false
            footerLayout.isVisible = false
            mapContainer.isVisible = true
            titleText.isVisible = true
            titleText.text = blockMessage
        }
    }

    private fun setVehicleInfo(vehicle: Vehicle) {
        // Unqualified names inside apply resolve to the header's binding, so priceText and
        // titleText here are the header's views, not the panel's.
        viewBinding.headerInfo.viewBinding.apply {
            priceText.text = vehicle.numberPlate
            priceText.isSelected = true
            viewBinding.vehicleImage.loadImageWithDefault(vehicle.imageUrl, context)
            val vehicleName = vehicle.buildSeries.vehicleName
            val brandName = vehicle.buildSeries.brandName
            // For example, brandName X and vehicleName Y give the title "X Y".
            titleText.text = "$brandName $vehicleName"
        }
    }

    private fun showReservationRolloverDialog(
        reservationInfo: RolloverInfo,
        reservationFreeMinutes: Long,
        selectedVehicle: Vehicle
    ) {
        // dialog and reservationRolloverDialog are the same lazy instance; the positive action
        // requests the reservation before dismissing.
        val dialog = reservationRolloverDialog
        reservationRolloverDialog
            .setupDialog(
                reservationInfo = reservationInfo,
                reservationFreeMinutes = reservationFreeMinutes,
                positiveAction = {
                    onRequestReservation(selectedVehicle)
                    dialog.dismiss()
                }
            )
        dialog.show()
    }

    /**
     * Each call rebuilds the panel from scratch for the given state. Reservation info is hidden
     * first so states other than HasNoReservation never keep stale text; only the HasNoReservation
     * branch shows it again.
     */
    fun setState(panelData: VehiclePanelState) {
        // Runs for every state, so the header always reflects the currently selected vehicle.
        setVehicleInfo(panelData.selectedVehicle)

        // States that are not SelectedVehicleState carry no pricing, so prices are hidden for
        // them.
        val priceDisplayState = (panelData as? VehiclePanelState.SelectedVehicleState)?.pricing
            ?: PriceDisplayState.HidePrices
        hideReservationInfo()
        // isReserving is true only for a HasNoReservation state.
        viewBinding.headerInfo.viewBinding.packageSelector.setState(
            priceDisplayState,
            isReserving = panelData is HasNoReservation
        )

        // Vehicle actions are enabled or disabled only in the InRental and HasNoReservation branches.
        // Every other state keeps whatever enabled flags the previous call left behind.
        viewBinding.run {
            // Each branch sets container visibility first, then any state-specific content; the
            // first branch whose type matches wins.
            when (panelData) {
                is CanRent -> {
                    buttonsContainerVisibilityLoggedOut(this)
                }

                is UserBlockedForIntegrity -> {
                    buttonsContainerVisibilityRestricted(this)
                    setUserBlocked(Requirement.FlagRequirement)
                }

                is UserIsBeingOnboarded -> {
                    buttonsContainerVisibilityOnBoarding(this)
                }

                is UserBlocked -> {
                    buttonsContainerVisibilityRestricted(this)
                    setUserBlocked(panelData.reason)
                }

                is InRental -> {
                    buttonsContainerVisibilityLoggedIn(this)
                    enableVehicleActions(false)
                }

                is HasNoReservation -> {
                    buttonsContainerVisibilityLoggedIn(this)
                    enableVehicleActions(true)
                    with(secondaryButton) {
                        when (panelData.panelReservationState) {
                            // Disables the button and shows its loading look while the reservation
                            // request is pending.
                            PanelReservationState.RESERVING -> {
                                isEnabled = false
                                setLoading()
                            }

                            // Disables the button without touching its loading or idle look.
                            PanelReservationState.DRUNK_DRIVING_IN_PROGRESS -> {
                                isEnabled = false
                            }

                            // The enabled flag stays as enableVehicleActions(true) left it; the
                            // confirmation screen opens on every setState call that carries this
                            // value.
                            PanelReservationState.JUST_RESERVED -> {
                                onReservationStarted(panelData.selectedVehicle.reservation)
                            }

                            // The only branch that re-enables the button and returns it to its
                            // idle look after loading.
                            PanelReservationState.NON_ACTIVE_RESERVATION -> {
                                isEnabled = true
                                setIdle()
                            }

                            else -> {}
                        }
                    }
                    // Runs last in this branch so the reservation text and loyalty entry point
                    // reappear after the earlier hideReservationInfo.
                    setReservationInfo(panelData.reservationInfo.info)
                }
                // a reservation of another vehicle: the panel keeps what it shows
                else -> Unit
            }

            // Each call replaces the previous listener with one capturing this panelData, so taps
            // always act on the latest state.
            viewBinding.secondaryButton.setThrottledOnClickListener {
                // Only a HasNoReservation state whose rollover dialog state is Show goes through
                // the dialog; every other state requests the reservation at once.
                if (panelData is HasNoReservation && panelData.reservationRolloverDialogState is RolloverDialogState.Show) {
                    handleReservationRolloverDialog(
                        dialogState = panelData.reservationRolloverDialogState,
                        selectedVehicle = panelData.selectedVehicle
                    )
                } else {
                    onRequestReservation.invoke(panelData.selectedVehicle)
                }
            }

            // Passing onRequestRental reads the lateinit property immediately, so init has to run
            // before the first setState.
            setRentalButtonState(viewBinding.rentalButton, panelData, onRequestRental)
        }
    }

    /**
     * Stores both callbacks; calling it again simply replaces them for later taps and setState
     * calls.
     */
    fun init(
        onRequestReservation: (Vehicle) -> Unit,
        onRequestRental: (Vehicle) -> Unit
    ) {
        this.onRequestReservation = onRequestReservation
        this.onRequestRental = onRequestRental
    }

    //  Just a holder for easter egg statics and the easter egg animations chain utility
    companion object {
        /**
         * Three taps, each within 250 ms of the previous counted tap, start the easter egg chain.
         */
        private const val EASTER_EGG_CLICKS_COUNT = 3
        private const val EASTER_EGG_CLICK_TOLERANCE_MS = 250L

        /**
         * Uses setAnimationListener, which holds a single listener, so this replaces any listener
         * already on the animation; only the end event runs the block.
         */
        private fun Animation.attachAnimationEndCallback(block: () -> Unit) {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    //  Unused
                }

                override fun onAnimationEnd(animation: Animation) {
                    block.invoke()
                }

                override fun onAnimationRepeat(animation: Animation) {
                    //  Unused
                }
            })
        }
    }
}
