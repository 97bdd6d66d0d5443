/*
 * Provides a base panel view for a vehicle that wires a RentalButton to the panel's rental state,
 * opens the reported-damages screen and shows a confirmation dialog for prebooked rentals.
 * Subclasses call the protected setRentalButtonState with PanelData. It reduces that data to a
 * rental state and a warn flag, then hands both to the private overload, which either locks the
 * button in progress or installs a click handler. When a warning is needed, the click goes through
 * showPrebookedReservationDialog, so garraRioClicked runs only from the dialog's primary button.
 * Analytics is field-injected in init outside edit mode, before any damage click can read it.
 */
package com.prironia.map.panel.ui.vehicle

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import sysalio.velbetia.sdk.di.Injector
import sysalio.velbetia.sdk.panel.PanelData
import sysalio.velbetia.sdk.view.clicks
import com.prironia.R
import com.prironia.analytics.Analytics
import com.prironia.map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor
import com.prironia.model.Vehicle
import com.prironia.trip.damages.reported.ui.ReportedDamagesActivity
import com.prironia.view.dialog.DialogBuilderFactory
import javax.inject.Inject

open class BaseVehiclePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var analytics: Analytics

    init {
        // Sets full width and content height, using margin-capable params.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (!isInEditMode) {
            // Skipped in edit mode so the layout editor can render the view without injection;
            // analytics stays unset there.
            Injector.instance.provide(this).inject(this)
        }
    }

    protected fun setRentalButtonState(rentalButton: RentalButton, panelData: PanelData, garraRioClicked: (Vehicle) -> Unit) {
        // Only a Prebooked rentable panel can ask for the warning; every other PanelData yields
        // false.
        val isPrebooked = if (panelData is PanelData.VehicleData.Available.Rentable.Prebooked) panelData.shouldWarnUserForPrebookedRental else false
        // Any PanelData that is not Rentable falls back to IDLE, so it still gets a click handler
        // and the idle look.
        val state = if (panelData is PanelData.VehicleData.Available.Rentable) panelData.rentalState else RentalButtonAnimationInteractor.PanelRentalState.IDLE
        setRentalButtonState(rentalButton, panelData.vehicle, state, isPrebooked, garraRioClicked)
    }

    private fun setRentalButtonState(button: RentalButton,
                                     vehicle: Vehicle,
                                     state: RentalButtonAnimationInteractor.PanelRentalState,
                                     shouldWarnUserForPrebookedRental: Boolean, garraRioClicked: (Vehicle) -> Unit) {

        // Any state other than RENTING or IDLE leaves the button's listener and look as they were.
        when (state) {
            RentalButtonAnimationInteractor.PanelRentalState.RENTING -> {
                // Clearing the listener means a tap cannot call garraRioClicked again while
                // renting.
                button.setOnClickListener(null)
                button.setInProgress()
            }
            RentalButtonAnimationInteractor.PanelRentalState.IDLE -> {
                button.clicks {
                    if (shouldWarnUserForPrebookedRental) {
                        // The dialog body is the two warning strings joined by a newline.
                        val body = button.context.getString(R.string.start_prebooked_reservation) + "\n" + button.context.getString(R.string.prebooked_reservation_charge_warning)
                        showPrebookedReservationDialog(R.string.map_panel_vehicle_rent_reserved_car, body) { garraRioClicked(vehicle) }
                    } else {
                        garraRioClicked(vehicle)
                    }
                }
                button.setIdle()
            }
            else -> {
            }
        }
    }

    fun setUpVehicleDamage(damageView: View, vehicle: Vehicle) {
        damageView.clicks {
            analytics.trackAction("tap_report_damage_card")
            // Opens the non-fullscreen damages screen for this vehicle's VIN, location and
            // coordinates.
            val intent = ReportedDamagesActivity.launcher.createIntent(
                context = context,
                vin = vehicle.vin,
                location = vehicle.location,
                fullscreen = false,
                vehicleCoordinates = vehicle.coordinates
            )
            context.startActivity(intent)
        }
    }

    /**
     * Returns the dialog already shown; onYesPressed runs only from the primary button, and the
     * secondary button gets no callback here.
     */
    protected fun showPrebookedReservationDialog(title: Int, body: String, onYesPressed: () -> Unit): Dialog {
        return DialogBuilderFactory.build(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(title)
            .setBody(body)
            .setImage(R.drawable.checkeredflag)
            .setDismissible(true)
            .setPrimaryButton(R.string.yes) { _, _ ->
                onYesPressed()
            }
            .setSecondaryButton(R.string.cancel)
            .showDialog()
    }
}
