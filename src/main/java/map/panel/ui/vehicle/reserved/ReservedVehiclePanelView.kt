/*
 * Map panel shown while the selected vehicle is reserved: it fills in vehicle details, the rental
 * button, a pricing bubble and a reservation cancel button. The host must call init() to supply
 * the activity and callbacks before the first setState(). After that, each setState() call
 * repaints the panel from one HasReservation snapshot. The action button leads through one of
 * three confirmation dialogs. All of them end in the stored onReservationCancelled callback.
 * setReservedStateAnimation drives the motion layout from the sheet's slide offset independently
 * of setState.
 */
package map.panel.ui.vehicle.reserved

import android.content.Context
import android.util.AttributeSet
import androidUtils.LogScope
import androidx.activity.ComponentActivity
import ui.binding2.VehicleReservedPanelBinding
import commonutils.extension.findActivity
import cow.reservation.ReservationCancellation
import feature.map.vehiclepanel.R
import extensions.layoutInflater
import app.injection2.AnvilInjectorHolder
import app.logging3.Logger2 as Logger
import model.Vehicle
import map.panel.ui.vehicle.BaseVehiclePanelView
import map.panel.ui.vehicle.PanelReservationState
import map.panel.ui.vehicle.VehiclePanelState
import outline.VehiclePanelOutlineProvider as SeparatorOutlineProvider
import pricing.data.PrebookedOffer
import pricing.domain.PriceDisplayState
import reservation.cancellation.CancelReasonDialog
import reservation.model.SpecialReservation
import scopes.InjectableMarker
import trip.damages.reported.domain.DamageReportingEntryPoint
import view.durationIcon
import view.dialog.DialogBuilderFactory
import view.setThrottledOnClickListener
import vehicle.loadImageWithDefault

class ReservedVehiclePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseVehiclePanelView(context, attrs, defStyleAttr) {

    val viewBinding = VehicleReservedPanelBinding.inflate(context.layoutInflater, this, true)
    private lateinit var componentActivity: ComponentActivity
    /**
     * Assigned only in init(). It is read lazily inside the cancel-button lambda, so a missing
     * init() surfaces only when a cancellation is confirmed.
     */
    private lateinit var onReservationCancelled: (Vehicle, ReservationCancellation) -> Unit
    /**
     * Assigned only in init(). setState reads it immediately, so calling setState before init()
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onRequestRental: (Vehicle) -> Unit

    // Used when user has to choose offer package
    var openOffers: ((Vehicle) -> Unit)? = null

    init {
        // Injection runs during construction, so injected members are available before init() or
        // setState is called.
        AnvilInjectorHolder.anvilInjector(this, ReservedVehiclePanelView::class.java, this, InjectableMarker::class.java)

        viewBinding.separatorView.outlineProvider = SeparatorOutlineProvider()
    }

    private fun fillReservationData(vehicle: Vehicle) = with(viewBinding) {
        iconImage.loadImageWithDefault(vehicle.imageUrl, context)
        tertiaryText.text = vehicle.numberPlate
        secondaryText.text = vehicle.buildSeries.vehicleName
        primaryText.text = vehicle.buildSeries.brandName
        setUpVehicleDamage(titleText, vehicle, DamageReportingEntryPoint.RESERVED_TEXT)
    }

    /**
     * Fails with IllegalStateException when the vehicle has no reservation, even if openOffers is
     * null. If openOffers is null, a tap that passes the check has no further effect.
     */
    private fun openPackageSelectionScreen(selectedVehicle: Vehicle) {
        check(selectedVehicle.reservation != null) {
            "Reservation cannot be null at this stage"
        }
        openOffers?.invoke(selectedVehicle)
    }

    private fun setPackageSelectorBubble(
        panelData: PriceDisplayState.Display,
        selectedVehicle: Vehicle,
    ) {
        val rentalOffers = panelData.rentalOffers
        val selectedOffer = rentalOffers.selectedOffer

        val formattedPrice = selectedOffer.getDisplayPrice(context)
        val formattedTripLimit = selectedOffer.getDisplaySecondaryPrice(context)
        val offerName = selectedOffer.name

        // The loading state is cleared before the text is set, so a bubble that was showing the
        // Idle spinner switches straight to the offer.
        viewBinding.pricingSelectorBubble.apply {
            stopLoading()
            setText(formattedPrice, formattedTripLimit, offerName)

            // The left icon is chosen from the selected offer's duration in minutes.
            val icon = durationIcon(selectedOffer.durationMinutes)
            setLeftImage(icon)

            addIconViews(selectedOffer)

            setThrottledOnClickListener {
                openPackageSelectionScreen(selectedVehicle)
            }
        }
    }

    private fun setPaymentBubbleLoading() {
        viewBinding.pricingSelectorBubble.setLoading()
    }

    private fun showPrebookingPricingSelection(state: PriceDisplayState.DisplayPrebooked) {
        viewBinding.pricingSelectorBubble.apply {
            stopLoading()

            // A prebooked offer cannot be changed, so the bubble is made non-interactive here,
            // unlike the Display path.
            isClickable = false

            val prebookedOffer = state.prebookedOffer
            when (prebookedOffer) {
                is PrebookedOffer.FullPrebookedOffer -> {
                    setText(
                        mainText = prebookedOffer.formattedPrice,
                        secondaryText = context.getString(R.string.prebook_bubble_secondary_text),
                        bottomText = resources.getString(R.string.prebook_bubble_title),
                    )
                }
                is PrebookedOffer.SlimCowOffer -> {
                    setText(resources.getString(R.string.prebook_bubble_title))
                }
            }
        }
    }

    private fun showActiveReservationButton(
        vehicle: Vehicle,
        isCancelReasonsEnabled: Boolean,
        onReservationCancelled: (Vehicle, ReservationCancellation) -> Unit,
    ) {
        // The button is enabled, activated and reset to idle together. This is needed in case a
        // previous CANCELLING state left it showing a loader.
        viewBinding.actionButton.apply {
            isEnabled = true
            isActivated = true
            setIdle()
            setThrottledOnClickListener {
                Logger.debug(LogScope.RESERVATION, "Cancel reservation is pressed")
                showReservationCancellationDialog(vehicle, isCancelReasonsEnabled, onReservationCancelled)
            }
        }
    }

    private fun showReservationCancellationDialog(
        vehicle: Vehicle,
        isCancelReasonsEnabled: Boolean,
        onReservationCancelled: (Vehicle, ReservationCancellation) -> Unit,
    ) {
        // Prebooked reservations skip the reason selection entirely and always report
        // WithoutReason.
        val isPrebooked = vehicle.reservation?.specialReservation is SpecialReservation.Prebooked
        if (isPrebooked) {
            showPrebookedReservationDialog(
                title = R.string.prebook_cancel_reservation_dialog_title,
                body = context.getString(R.string.prebook_cancel_reservation_dialog_message)
            ) {
                onReservationCancelled(vehicle, ReservationCancellation.WithoutReason)
            }
            return
        }

        val cancellationReasons = CancelReasonDialog.mapReasonsToResourceIds(
            context,
            vehicle.location.reservationCancelReasons,
        )
        // A reasons dialog needs both the flag and at least one mapped reason. For example, if the
        // flag is true but the location lists no reasons, the plain confirmation dialog is shown
        // instead.
        if (isCancelReasonsEnabled && cancellationReasons.isNotEmpty()) {
            showReservationCancelReasonsDialog(vehicle, cancellationReasons, onReservationCancelled)
        } else {
            showReservationCancelWithoutReasonsDialog(vehicle, onReservationCancelled)
        }
    }

    private fun showReservationCancelReasonsDialog(
        vehicle: Vehicle,
        reasonsResourceIds: List<Int>,
        onReservationCancelled: (Vehicle, ReservationCancellation) -> Unit,
    ) {
        CancelReasonDialog(
            context.findActivity() as ComponentActivity, vehicle, reasonsResourceIds
        ) { reason -> onReservationCancelled(vehicle, reason) }.show()
    }

    private fun showReservationCancelWithoutReasonsDialog(
        vehicle: Vehicle,
        onReservationCancelled: (Vehicle, ReservationCancellation) -> Unit,
    ) {
        DialogBuilderFactory.create(context, DialogBuilderFactory.Style.Material)
            .setMessageRes(R.string.cancel_reservation_dialog_message)
            .setPositiveButton(R.string.cancel_reservation_dialog_positive_answer) { _, _ ->
                onReservationCancelled(vehicle, ReservationCancellation.WithoutReason)
            }
            .setNegativeButton(R.string.cancel_reservation_dialog_negative_answer, null)
            .show()
    }

    fun init(
        componentActivity: ComponentActivity,
        onReservationCancelled: (Vehicle, ReservationCancellation) -> Unit,
        onRequestRental: (Vehicle) -> Unit,
    ) {
        this.componentActivity = componentActivity
        this.onReservationCancelled = onReservationCancelled
        this.onRequestRental = onRequestRental
    }

    fun setReservedStateAnimation(sliderOffset: Float) {
        // The range check is inclusive, so 0.0 and 1.0 are applied. For example, an offset of 0.5
        // sets half progress, while 1.2 or -0.1 returns without changing the animation.
        if (sliderOffset !in SLIDER_COLLAPSED..SLIDER_EXPANDED) return

        viewBinding.motionLayout.setInterpolatedProgress(sliderOffset)
    }

    fun setState(
        panelData: VehiclePanelState.SelectedVehicleState.AvailabilityState.ReservationState.HasReservation,
    ) {
        // The vehicle details are refreshed on every call, so each state snapshot fully replaces
        // the previous texts and image.
        fillReservationData(panelData.selectedVehicle)

        setRentalButtonState(viewBinding.rentalButton, panelData, onRequestRental)

        // Error, timeout and hidden-price states leave the bubble exactly as the previous state
        // drew it. This includes a loading spinner left by an earlier Idle state.
        when (val pricing = panelData.pricing) {
            is PriceDisplayState.Idle -> setPaymentBubbleLoading()
            is PriceDisplayState.Display -> setPackageSelectorBubble(pricing, panelData.selectedVehicle)
            is PriceDisplayState.DisplayPrebooked -> showPrebookingPricingSelection(pricing)
            is PriceDisplayState.Error,
            is PriceDisplayState.ErrorTimedOut,
            PriceDisplayState.HidePrices -> Unit
        }

        if (panelData.panelReservationState == PanelReservationState.ACTIVE_RESERVATION) {
            showActiveReservationButton(
                vehicle = panelData.selectedVehicle,
                isCancelReasonsEnabled = panelData.isCancelReasonsEnabled,
                onReservationCancelled = { vehicle, reason -> onReservationCancelled(vehicle, reason) }
            )
        } else if (panelData.panelReservationState == PanelReservationState.CANCELLING) {
            viewBinding.actionButton.setLoadingAndClearSuccess()
        }
    }

    companion object {
        /**
         * These bounds are the offsets accepted by setReservedStateAnimation, from collapsed at 0
         * to expanded at 1.
         */
        private const val SLIDER_COLLAPSED = 0.0f
        private const val SLIDER_EXPANDED = 1.0f
    }
}
