/*
 * Shows a dialog the user cannot cancel. It displays states pushed by
 * DamageReportingDialogPresenter and sends the user on to damage reporting. Between start and stop
 * the presenter calls updateState, which dismisses the dialog on Hidden. For a Show state it
 * rebinds both report buttons to that state, then switches the layout and texts and shows the
 * dialog. A report button tap tracks an analytics event, launches the DamageReporting destination
 * with the state's vehicle data and dismisses. The no-damages button instead sends
 * NO_DAMAGES_FOUND_WAS_SELECTED to the presenter.
 */
package trip.damages.reported.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import extensions.bind
import app.config.AnalyticsTracker
import torretix.DamageReportingDialogPresenter
import databinding.DamageReportingMandatoryBinding
import feature.trip.damages.R
import framework.StateView
import navigation2.Navigator2
import app.overlay2.MapLifecycle
import scopes.Injectable
import trip.damages.reported.data.TorreTixState
import trip.damages.reported.domain.DamageReportingEntryPoint
import trip.damages.reported.domain.DialogType
import trip.damages.reported.model.DamageReportingDialogState
import view.setThrottledOnClickListener

@Injectable
class DamageReportingMandatoryDialog(
    context: Activity,
    private val presenter: DamageReportingDialogPresenter,
    private val screenFlow: Navigator2,
    private val analytics: AnalyticsTracker
) : AlertDialog(context),
    StateView<DamageReportingDialogState>,
    MapLifecycle {

    /**
     * Declared above the init block, so the binding exists by the time init attaches the
     * no-damages click listener.
     */
    private val binding: DamageReportingMandatoryBinding = DamageReportingMandatoryBinding.inflate(
        layoutInflater
    ).bind(this)

    private fun setInitialTexts() = setDialogTexts(
        context.getString(R.string.damage_reporting_initial_title),
        context.getString(R.string.damage_reporting_initial_message)
    )

    private fun setMandatoryTexts() = setDialogTexts(
        context.getString(R.string.damage_reporting_mandatory_title),
        context.getString(R.string.damage_reporting_mandatory_message)
    )

    private fun handleShowState(state: DamageReportingDialogState.Show) {
        // Initial maps to MANDATORY_DIALOG and Mandatory maps to MANDATORY_DIALOG_SKIP; the value
        // is passed as the destination's entryPoint.
        val entryPoint = when (state) {
            is DamageReportingDialogState.Show.Initial -> DamageReportingEntryPoint.MANDATORY_DIALOG
            is DamageReportingDialogState.Show.Mandatory -> DamageReportingEntryPoint.MANDATORY_DIALOG_SKIP
        }
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.OrderPlaced)

        // isInGarraRioFlow is always false for launches from this dialog; every other field comes
        // straight from the Show state captured when the listener was set.
        screenFlow.launch(
            Navigator2.Destination.DamageReporting(
                entryPoint = entryPoint,
                vin = state.vin,
                isStationBased = state.isStationBased,
                locationId = state.locationId,
                isInGarraRioFlow = false,
                vehicleCoordinates = state.vehicleCoordinates
            )
        )

        // Closes the dialog once navigation has been requested, whichever button led here.
        dismiss()
    }

    private fun updateVisibility(dialogType: DialogType) {
        // Initial hides reportDamageLayout and keeps checkDamages, while Mandatory hides
        // checkDamages and keeps reportDamageLayout; any other type leaves both visible and keeps
        // the current texts.
        binding.reportDamageLayout.isGone = dialogType == DialogType.Initial
        binding.checkDamages.isGone = dialogType == DialogType.Mandatory

        when (dialogType) {
            DialogType.Initial -> setInitialTexts()
            DialogType.Mandatory -> setMandatoryTexts()
            else -> Unit
        }

        // Called for every Show state, including when the dialog is already on screen.
        show()
    }

    private fun setDialogTexts(headerTitle: String, bodyText: String) {
        binding.header.text = headerTitle
        binding.body.text = bodyText
    }

    init {
        // With both flags off, back presses and outside touches do not close the dialog, so the
        // user has to tap one of its buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // A transparent window background lets only the inflated layout's own background show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.run {
            noDamagesFound.setThrottledOnClickListener {
                analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.MessageRead)
                // The dialog does not dismiss itself here; it closes only when a later updateState
                // call delivers Hidden.
                presenter.updateState(TorreTixState.NO_DAMAGES_FOUND_WAS_SELECTED)
            }
        }
    }

    /**
     * Attaches the presenter after super.start() runs.
     */
    override fun start() {
        super.start()
        presenter.onStart(this)
    }

    /**
     * Detaches the presenter before the base stop so no state reaches a stopped view.
     */
    override fun stop() {
        presenter.onStop()
        super.stop()
    }

    override fun updateState(state: DamageReportingDialogState) {
        if (state == DamageReportingDialogState.Hidden) {
            dismiss()
        } else if (state is DamageReportingDialogState.Show) {
            // Listeners are replaced on every Show state, so a tap always uses the latest vin,
            // location and coordinates.
            binding.reportDamage.setThrottledOnClickListener {
                handleShowState(state)
            }
            binding.checkDamages.setThrottledOnClickListener {
                handleShowState(state)
            }
            when (state) {
                is DamageReportingDialogState.Show.Initial -> updateVisibility(DialogType.Initial)
                is DamageReportingDialogState.Show.Mandatory -> updateVisibility(DialogType.Mandatory)
            }
        }
    }
}
