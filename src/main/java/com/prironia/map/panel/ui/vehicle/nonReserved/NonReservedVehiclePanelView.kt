/*
 * Shows the map panel for a vehicle the user has not reserved: name, plate, image, package
 * selector and a button area chosen by login and restriction state. The host must call init before
 * the first setState, because setState reads the rental callback at once. Each setState call
 * redraws from a VehiclePanelData. It fills the vehicle info, sets the package selector, toggles
 * container visibility and enabled flags, and rebinds the reserve and rental buttons to the given
 * vehicle. A JUST_RESERVED state opens the reservation confirmation screen with a transition from
 * the reserve button.
 */
package com.prironia.map.panel.ui.vehicle.nonReserved

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.util.AttributeSet

import androidx.core.view.isGone

import sysalio.velbetia.sdk.activity.activityOf
import sysalio.velbetia.sdk.click.onDebouncedClick
import sysalio.velbetia.sdk.databinding.NonReservedVehiclePanelBinding
import sysalio.velbetia.sdk.image.loadImage
import sysalio.velbetia.sdk.layout.layoutInflater
import sysalio.velbetia.sdk.outline.PanelOutlineProvider
import sysalio.velbetia.sdk.packages.PackageSelectorState
import sysalio.velbetia.sdk.panel.VehiclePanelData
import sysalio.velbetia.sdk.restriction.RentalRestrictions
import sysalio.velbetia.sdk.u0.b

import com.prironia.R
import com.prironia.map.panel.ui.vehicle.BaseVehiclePanelView
import com.prironia.map.panel.ui.vehicle.PanelReservationState
import com.prironia.model.Vehicle
import com.prironia.onboarding.ui.OnBoardingActivity
import com.prironia.reservation.confirmation.ui.ReservationConfirmationActivity
import com.prironia.reservation.model.Reservation

class NonReservedVehiclePanelView : BaseVehiclePanelView {

    /**
     * Set only by init; reading either before init throws UninitializedPropertyAccessException,
     * and onRequestRental is read directly in setState.
     */
    private lateinit var onRequestReservation: (Vehicle) -> Unit
    private lateinit var onRequestRental: (Vehicle) -> Unit
    /**
     * The setter forwards every assignment, null included, to the vehicle info child, so the
     * callback can be changed after inflation.
     */
    var openOffers: ((vehicle: Vehicle) -> Unit)? = null
        set(value) {
            field = value
            viewBinding.vehicleInfo.setOpenOffers(value)
        }
    private val viewBinding: NonReservedVehiclePanelBinding

    /**
     * The generated overloads supply the one-, two- and three-argument constructors that XML
     * layout inflation and code both need.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // Passing true attaches the inflated layout as this view's child, so no separate addView
        // is needed.
        viewBinding = NonReservedVehiclePanelBinding.inflate(context.layoutInflater, this, true).apply {
            panelContainer.outlineProvider = PanelOutlineProvider()
        }
        viewBinding.loginRegisterButton.onDebouncedClick {
            analytics.trackEvent("login_onboarding_from_vehicle_panel_tap")
            // The scene-transition bundle and the intent both use the activity hosting this view,
            // found through activityOf().
            val options = ActivityOptions.makeSceneTransitionAnimation(activityOf()).toBundle()

            activityOf().startActivity(
                OnBoardingActivity.factory.getIntent(activityOf()),
                options
            )
        }
    }

    fun init(onRequestReservation: (vehicle: Vehicle) -> Unit, onRequestRental: (vehicle: Vehicle) -> Unit) {
        this.onRequestReservation = onRequestReservation
        this.onRequestRental = onRequestRental
    }

    /**
     * Safe to call repeatedly; every call fully re-applies visibility, enabled flags and click
     * handlers for the new data.
     */
    fun setState(panelData: VehiclePanelData) {
        setVehicleInfo(panelData.vehicle)

        // Only WithPackages data carries a package state; any other data shows an empty selector.
        val vehicleState = when(panelData) {
            is VehiclePanelData.WithPackages -> panelData.packageState
            else -> PackageSelectorState.Empty
        }

        // Packages are selectable only when the vehicle is rentable and available; Disabled and
        // Restricted still show their packages but pass false.
        val isAvailable = panelData is VehiclePanelData.WithPackages.Rentable.Available
        viewBinding.vehicleInfo.viewBinding.packageSelector.setState(vehicleState, isAvailable)
        when (panelData) {
            is VehiclePanelData.WithoutPackages.LoggedOut -> buttonsContainerVisibilityLoggedOut(viewBinding)
            is VehiclePanelData.WithoutPackages.Suspended -> {
                buttonsContainerVisibilityRestricted(viewBinding)
                setUserBlocked(RentalRestrictions.Reason.Suspended)
            }
            is VehiclePanelData.WithPackages.Rentable.Restricted -> {
                buttonsContainerVisibilityRestricted(viewBinding)
                setUserBlocked(panelData.restrictionReason)
            }
            is VehiclePanelData.WithPackages.Disabled -> {
                buttonsContainerVisibilityLoggedIn(viewBinding)
                enableVehicleActions(false)
            }
            is VehiclePanelData.WithPackages.Rentable.Available -> {
                buttonsContainerVisibilityLoggedIn(viewBinding)
                enableVehicleActions(true)
                // enableVehicleActions(true) runs first, so RESERVING can then disable the reserve
                // button again; swapping the order would leave it enabled while loading.
                when (panelData.reservationState) {
                    PanelReservationState.RESERVING -> {
                        viewBinding.reserveButton.isEnabled = false
                        viewBinding.reserveButton.setLoading()
                    }
                    // A null reservation, or a null intent from ReservationConfirmationActivity,
                    // means nothing is launched.
                    PanelReservationState.JUST_RESERVED ->
                        onReservationStarted(panelData.vehicle.reservation, viewBinding.reserveButton.activityOf())
                    PanelReservationState.NON_ACTIVE_RESERVATION -> {
                        viewBinding.reserveButton.isEnabled = true
                        viewBinding.reserveButton.setIdle()
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
        // Re-registered on each call so a tap requests the vehicle from the latest panelData, not
        // a stale one.
        viewBinding.reserveButton.onDebouncedClick {
            onRequestReservation(panelData.vehicle)
        }
        viewBinding.garraRioButton.setRentalButtonState(panelData, onRequestRental)
    }

    /**
     * Applies one flag to the rental button, reserve button and vehicle info together, so Disabled
     * greys all three and Available re-enables them.
     */
    private fun enableVehicleActions(isEnabled: Boolean) {
        with(viewBinding) {
            garraRioButton.isEnabled = isEnabled
            reserveButton.isEnabled = isEnabled
            vehicleInfo.isEnabled = isEnabled
        }
    }

    private fun setVehicleInfo(vehicle: Vehicle) {
        viewBinding.vehicleInfo.viewBinding.run {
            numberPlate.text = vehicle.numberPlate
            numberPlate.isSelected = true
            loadImage(viewBinding.vehicleImage, vehicle.imageUrl, context)
            vehicleName.text = vehicle.buildSeries.brandName + " " + vehicle.buildSeries.vehicleName
        }
    }

    /**
     * The when covers Suspended and AgeRestricted with no else branch. AgeRestricted fills the
     * required age into the string, so an age of 21 is passed as the text "21".
     */
    private fun setUserBlocked(userBlockReason: RentalRestrictions.Reason) {
        val message = when (userBlockReason) {
            RentalRestrictions.Reason.Suspended -> context.getString(R.string.account_suspended_doing_transactions)
            is RentalRestrictions.Reason.AgeRestricted -> context.getString(
                R.string.account_limited_doing_transactions,
                userBlockReason.requiredAge.toString()
            )
        }
        // Re-hides both start containers even when the caller already did, then shows the
        // restriction message.
        viewBinding.run {
            loggedInStartButtonContainer.isGone = true
            loggedOutStartButtonContainer.isGone = true

            rentalRestrictedContainer.isGone = false
            rentalRestrictedMessage.isGone = false
            rentalRestrictedMessage.text = message
        }
    }

    /**
     * Logged-out users see only the login/register area; the payment profile selector is hidden.
     */
    private fun buttonsContainerVisibilityLoggedOut(binding: NonReservedVehiclePanelBinding) {
        binding.run {
            rentalRestrictedContainer.isGone = true
            loggedInStartButtonContainer.isGone = true
            loggedOutStartButtonContainer.isGone = false
            paymentProfileSelector.isGone = true
        }
    }

    /**
     * Shows only the restriction area; the message itself is filled in afterwards by
     * setUserBlocked.
     */
    private fun buttonsContainerVisibilityRestricted(binding: NonReservedVehiclePanelBinding) {
        binding.run {
            rentalRestrictedContainer.isGone = false
            loggedInStartButtonContainer.isGone = true
            loggedOutStartButtonContainer.isGone = true
            paymentProfileSelector.isGone = true
        }
    }

    /**
     * Leaves paymentProfileSelector untouched, so it keeps whatever visibility an earlier state
     * set.
     */
    private fun buttonsContainerVisibilityLoggedIn(binding: NonReservedVehiclePanelBinding) {
        binding.run {
            rentalRestrictedContainer.isGone = true
            loggedInStartButtonContainer.isGone = false
            loggedOutStartButtonContainer.isGone = true
        }
    }

    private fun onReservationStarted(reservation: Reservation?, activity: Activity) {
        reservation?.let { r ->
            ReservationConfirmationActivity.getIntent(activity, r)?.let { intent ->
                viewBinding.reserveButton.let { v ->
                    val fromView = v
                    // The options bundle is built from the activity, the reserve button and that
                    // button's transitionName, tying the transition to the reserve button.
                    activity.startActivity(
                        intent,
                        b.a(activity, fromView, fromView.transitionName).c()
                    )
                }
            }
        }
    }
}
