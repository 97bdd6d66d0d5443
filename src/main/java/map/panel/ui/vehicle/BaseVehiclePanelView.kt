/*
 * Base panel view for a selected vehicle that wires a RentalButton and a damage-reporting view to
 * analytics and navigation. On creation it takes full-width, wrap-content layout params and,
 * outside the layout editor, has AnvilInjectorHolder fill analytics and screenFlow, which the
 * click handlers rely on. The protected setRentalButtonState reduces a VehiclePanelState to a
 * PanelRentalState plus a warning flag. The private overload then maps these to the button's
 * listener and look. When the warning applies, showPrebookedReservationDialog asks for
 * confirmation before garraRioClicked runs.
 */
package map.panel.ui.vehicle

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.AnalyticsTracker
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import feature.map.vehiclepanel.R
import javax.inject.Inject
import map.panel.ui.vehicle.domain.RentalButtonAnimationInteractor.PanelRentalState
import model.Vehicle
import navigation2.Navigator2
import trip.damages.reported.domain.DamageReportingEntryPoint
import view.dialog.DialogBuilderFactory
import view.setThrottledOnClickListener

open class BaseVehiclePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by injection in init; in edit mode injection is skipped, so reading it there throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var screenFlow: Navigator2

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Skipped in the layout editor, so both lateinit fields stay unset in previews.
        if (!isInEditMode) {
            AnvilInjectorHolder.injector(this, BaseVehiclePanelView::class.java, this, InjectableMarker::class.java)
        }
    }

    protected fun setRentalButtonState(
        rentalButton: RentalButton,
        panelData: VehiclePanelState,
        garraRioClicked: (Vehicle) -> Unit
    ) {
        // Any state that is not HasReservation, including other reservation states, yields false,
        // so no dialog is shown.
        val shouldShowWarningDialog =
            (panelData as? VehiclePanelState.SelectedVehicleState.AvailabilityState.ReservationState.HasReservation)?.shouldWarnUserForPrebookedRental
                ?: false
        // States outside ReservationState fall back to IDLE, so the button still gets a click
        // listener; for example, a selected vehicle with no reservation data takes the IDLE
        // branch.
        val panelRentalState =
            (panelData as? VehiclePanelState.SelectedVehicleState.AvailabilityState.ReservationState)?.panelRentalState
                ?: PanelRentalState.IDLE
        setRentalButtonState(
            rentalButton = rentalButton,
            vehicle = panelData.selectedVehicle,
            panelRentalState = panelRentalState,
            shouldWarnUserForPrebookedRental = shouldShowWarningDialog,
            garraRioClicked = garraRioClicked
        )
    }

    /**
     * Each throttled click first tracks SurveyCompleted and then opens damage reporting, always
     * with isInGarraRioFlow false; the vehicle is captured when the listener is set, so a changed
     * vehicle needs another call.
     */
    fun setUpVehicleDamage(damageView: View, vehicle: Vehicle, entryPoint: DamageReportingEntryPoint) =
        damageView.setThrottledOnClickListener {
            analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.SurveyCompleted)
            screenFlow.launch(
                Navigator2.Destination.DamageReporting(
                    entryPoint = entryPoint,
                    vin = vehicle.vin,
                    isStationBased = vehicle.isStationBased,
                    locationId = vehicle.location.id.toInt(),
                    isInGarraRioFlow = false,
                    vehicleCoordinates = vehicle.coordinates
                )
            )
        }

    /**
     * Shows a bottom dialog that also closes on an outside touch; only the yes button runs
     * onYesPressed, and the no button is given a null listener.
     */
    protected fun showPrebookedReservationDialog(
        title: Int,
        body: String,
        onYesPressed: () -> Unit
    ): Dialog = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
        .setTitle(title)
        .setMessage(body)
        .setImageRes(R.drawable.dialog_clock)
        .setCanceledOnTouchOutside(true)
        .setActionButton(R.string.yes) { _, _ -> onYesPressed() }
        .setNegativeButton(R.string.no, null)
        .show()

    private fun setRentalButtonState(
        rentalButton: RentalButton,
        vehicle: Vehicle,
        panelRentalState: PanelRentalState,
        shouldWarnUserForPrebookedRental: Boolean,
        garraRioClicked: (Vehicle) -> Unit
    ) {
        // DRUNK_DRIVING_IN_PROGRESS and RENTING both clear the listener, and only RENTING also
        // shows the spinner; any other state leaves the button exactly as it was.
        when (panelRentalState) {
            PanelRentalState.DRUNK_DRIVING_IN_PROGRESS -> rentalButton.setOnClickListener(null)
            PanelRentalState.RENTING -> rentalButton.run {
                setOnClickListener(null)
                setInProgress()
            }
            PanelRentalState.IDLE -> rentalButton.run {
                setThrottledOnClickListener {
                    // With the warning, garraRioClicked runs only after the user presses yes;
                    // without it, garraRioClicked runs at once on click.
                    if (shouldWarnUserForPrebookedRental) {
                        // Joins the two body strings with a newline into one dialog message.
                        val body =
                            "${getContext().getString(R.string.prebook_issue_body_one)}\n${getContext().getString(R.string.prebook_issue_body_two)}"
                        showPrebookedReservationDialog(R.string.rental_prebook_issue_title, body) {
                            garraRioClicked(vehicle)
                        }
                    } else {
                        garraRioClicked(vehicle)
                    }
                }
                // Also stops any spinner left from an earlier RENTING state and resets the label.
                setIdle()
            }
            else -> Unit
        }
    }
}
