/*
 * Shows the map panel for a vehicle the user has reserved and turns its buttons into callbacks.
 * The host calls init first to supply the lifecycle dispatcher and the cancel and rental
 * callbacks, then calls setState with each new ReservedPanelData. setState fills in the vehicle
 * details, sets up the rental button, picks the pricing bubble content from the pricing state, and
 * sets up the cancel button from the reservation state. Pressing cancel opens one of three
 * dialogs, chosen by prebooking and by whether cancel reasons are available, and confirming any of
 * them calls the cancel callback with a reason or null.
 */
package com.prironia.map.panel.ui.vehicle.reserved

import android.content.Context
import android.util.AttributeSet
import sysalio.velbetia.sdk.cancelreasons.CancelReasonsDialog
import sysalio.velbetia.sdk.databinding.ReservedVehiclePanelBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.images.ImageLoader
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.logging.AppLogger
import sysalio.velbetia.sdk.mappanel.state.vehicle.panel.reserved.ReservedPanelData
import sysalio.velbetia.sdk.outline.RoundedOutlineProvider
import sysalio.velbetia.sdk.pricing.PricingState
import sysalio.velbetia.sdk.views.DurationIconMapper
import sysalio.velbetia.sdk.views.setDebouncedClickListener
import com.prironia.R
import com.prironia.map.panel.ui.vehicle.BaseVehiclePanelView
import com.prironia.map.panel.ui.vehicle.PanelReservationState
import com.prironia.model.Vehicle
import com.prironia.pricing.data.PrebookedOffer
import com.prironia.utils.LogScope
import com.prironia.view.dialog.DialogBuilderFactory

class ReservedVehiclePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVehiclePanelView(context, attrs, defStyleAttr) {

    /**
     * These three lateinit fields are assigned only in init, so setState must not run before init
     * or reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleDispatcher: LifecycleDispatcher
    private lateinit var onReservationCancelled: (Vehicle, String?) -> Unit
    private lateinit var onRequestRental: (Vehicle) -> Unit
    /**
     * Optional hook for the package bubble; while it is null, tapping the bubble does nothing
     * after the reservation check.
     */
    var openOffers: ((Vehicle) -> Unit)? = null

    /**
     * The binding is inflated and attached to this view during construction, so its children exist
     * before init or setState is called.
     */
    val viewBinding: ReservedVehiclePanelBinding =
        ReservedVehiclePanelBinding.inflate(context.layoutInflater, this, true).also {
            it.reservedVehicleContainer.outlineProvider = RoundedOutlineProvider()
        }

    companion object {
        /**
         * These are the inclusive bounds accepted by setReservedStateAnimation.
         */
        private const val SLIDER_COLLAPSED = 0.0f

        private const val SLIDER_EXPANDED = 1.0f
    }

    fun init(
        lifecycleDispatcher: LifecycleDispatcher,
        onReservationCancelled: (Vehicle, String?) -> Unit,
        onRequestRental: (Vehicle) -> Unit
    ) {
        this.lifecycleDispatcher = lifecycleDispatcher
        this.onReservationCancelled = onReservationCancelled
        this.onRequestRental = onRequestRental
    }

    fun setReservedStateAnimation(sliderValue: Float) {
        // Values outside the bounds are ignored, not clamped: 0.5 sets the animation to half
        // progress, while 1.2 or -0.1 leave it where it was.
        if (sliderValue in SLIDER_COLLAPSED..SLIDER_EXPANDED) {
            viewBinding.reservedStateAnimation.setInterpolatedProgress(sliderValue)
        }
    }

    /**
     * Each call redraws the vehicle details and rental button first, then updates the pricing
     * bubble and cancel button according to the state.
     */
    fun setState(panelData: ReservedPanelData) {
        fillReservationData(panelData.vehicle)
        setRentalButtonState(viewBinding.reservedStateGarraRioButton, panelData, onRequestRental)

        when (panelData.pricing) {
            is PricingState.Loading -> setPaymentBubbleLoading()
            is PricingState.Package -> setPackageSelectorBubble(panelData.pricing, panelData.vehicle)
            // NoPrice and Unknown leave the bubble untouched, so it keeps whatever an earlier
            // state put there.
            PricingState.NoPrice -> Unit
            PricingState.Unknown -> Unit
            is PricingState.Prebooked -> showPrebookingPricingSelection(panelData.pricing)
        }

        // Only ACTIVE_RESERVATION and CANCELLING change the cancel button; any other state leaves
        // its previous look and listener in place.
        when (panelData.reservationState) {
            PanelReservationState.ACTIVE_RESERVATION -> showActiveReservationButton(
                panelData.vehicle,
                panelData.isCancelReasonsEnabled,
                lifecycleDispatcher
            ) { vehicle, reason ->
                onReservationCancelled.invoke(vehicle, reason)
            }
            PanelReservationState.CANCELLING ->
                viewBinding.reservedStateCancelButton.setLoadingAndClearSuccess()
            else -> Unit
        }
    }

    private fun fillReservationData(vehicle: Vehicle) {
        ImageLoader.loadImage(viewBinding.reservedVehicleImage, vehicle.imageUrl, context)
        viewBinding.reservedVehicleNumberPlate.text = vehicle.numberPlate
        viewBinding.reservedVehicleName.text = vehicle.buildSeries.vehicleName
        viewBinding.reservedVehicleBrand.text = vehicle.buildSeries.brandName
        setUpVehicleDamage(viewBinding.reservedStateDamagesReport, vehicle)
    }

    /**
     * Reached from the package bubble's click listener; it fails hard if the vehicle has no
     * reservation instead of opening offers.
     */
    private fun openPackageSelectionScreen(vehicle: Vehicle) {
        // An active reservation should never be null at this stage
        if (vehicle.reservation == null) {
            throw IllegalStateException("Reservation cannot be null at this stage")
        }

        openOffers?.invoke(vehicle)
    }

    /**
     * The bubble's text, icon and click listener are replaced on every Package state, and the
     * listener captures the vehicle from that state.
     */
    private fun setPackageSelectorBubble(pricing: PricingState.Package, vehicle: Vehicle) {
        val selectedOffer = pricing.flexPrices.selectedOffer
        val formattedPrice = selectedOffer.getDisplayPrice(context)
        val formattedSecondaryPrice = selectedOffer.getDisplaySecondaryPrice(context)
        val name = selectedOffer.name

        viewBinding.pricingSelectorBubble.apply {
            stopLoading()
            setText(formattedPrice, formattedSecondaryPrice, name)
            setLeftImage(DurationIconMapper.iconForDuration(selectedOffer.durationMinutes))
            addIconViews(selectedOffer)
            setDebouncedClickListener {
                openPackageSelectionScreen(vehicle)
            }
        }
    }

    private fun setPaymentBubbleLoading() {
        viewBinding.pricingSelectorBubble.setLoading()
    }

    private fun showActiveReservationButton(
        vehicle: Vehicle,
        isCancelReasonsEnabled: Boolean,
        lifecycleDispatcher: LifecycleDispatcher,
        onReservationCancelled: (Vehicle, String?) -> Unit
    ) {
        // The button is enabled, activated and set idle every time an active reservation is shown,
        // and its listener is rebound to the current vehicle and cancel-reasons flag.
        viewBinding.reservedStateCancelButton.apply {
            isEnabled = true
            isActivated = true
            setIdle()

            setDebouncedClickListener {
                AppLogger.log(LogScope.RESERVATION, "Cancel reservation is pressed")
                showReservationCancellationDialog(
                    vehicle,
                    isCancelReasonsEnabled,
                    onReservationCancelled,
                    lifecycleDispatcher
                )
            }
        }
    }

    /**
     * The prebooked bubble is made non-clickable. SlimCowOffer shows only the main text,
     * FullPrebookedOffer adds its formatted price and the title, and any other offer type leaves
     * the text as it was.
     */
    private fun showPrebookingPricingSelection(pricing: PricingState.Prebooked) {
        viewBinding.pricingSelectorBubble.apply {
            stopLoading()
            isClickable = false
            val prebookedOffer = pricing.offer

            if (prebookedOffer is PrebookedOffer.SlimCowOffer) {
                setText(resources.getString(R.string.prebooked_bubble_mainText))
            } else if (prebookedOffer is PrebookedOffer.FullPrebookedOffer) {
                setText(
                    prebookedOffer.formattedPrice,
                    context.getString(R.string.pricing_selection_bubble_title),
                    resources.getString(R.string.prebooked_bubble_mainText)
                )
            }
        }
    }

    private fun showReservationCancelReasonsDialog(
        vehicle: Vehicle,
        reasons: List<Int>,
        lifecycleDispatcher: LifecycleDispatcher,
        onReservationCancelled: (Vehicle, String?) -> Unit
    ) {
        // The reason picked in this dialog is passed straight to the cancel callback together with
        // the vehicle.
        CancelReasonsDialog(
            context,
            lifecycleDispatcher,
            vehicle,
            reasons
        ) { reason ->
            onReservationCancelled(vehicle, reason)
        }.show()
    }

    private fun showReservationCancelWithoutReasonsDialog(
        vehicle: Vehicle,
        onReservationCancelled: (Vehicle, String?) -> Unit
    ) {
        // Confirming with OK cancels with a null reason; the negative button has no listener, so
        // it only closes the dialog.
        DialogBuilderFactory.build(context, DialogBuilderFactory.Style.Material)
            .setTitle(R.string.cancel_reservation_dialog_title)
            .setPositiveButton(
                R.string.common_action_ok
            ) { _, _ ->
                onReservationCancelled(vehicle, null)
            }
            .setNegativeButton(R.string.common_action_cancel, null)
            .show()
    }

    private fun showReservationCancellationDialog(
        vehicle: Vehicle,
        isCancelReasonsEnabled: Boolean,
        onReservationCancelled: (Vehicle, String?) -> Unit,
        lifecycleDispatcher: LifecycleDispatcher
    ) {
        // A prebooked reservation always gets its own confirmation dialog and cancels with a null
        // reason, even when cancel reasons are enabled.
        if (vehicle.reservation?.prebooking != null) {
            showPrebookedReservationDialog(
                R.string.cancel_prebooked_reservation_dialog_title,
                context.getString(R.string.cancel_prebooked_reservation_dialog_mainText)
            ) {
                onReservationCancelled(vehicle, null)
            }
        } else {
            val reasons =
                CancelReasonsDialog.factory.reasonsFor(
                    context,
                    vehicle.location.reservationCancelReasons
                )

            // The reasons dialog is used only when the flag is on and the location yields at least
            // one reason. For example, if the flag is true but the location lists no reasons, the
            // plain OK/Cancel dialog is shown instead.
            if (isCancelReasonsEnabled && reasons.isNotEmpty()) {
                showReservationCancelReasonsDialog(
                    vehicle, reasons, lifecycleDispatcher, onReservationCancelled
                )
            } else {
                showReservationCancelWithoutReasonsDialog(vehicle, onReservationCancelled)
            }
        }
    }
}
