/*
 * Shows a summary card for a pump and drives a set of dialogs from the ConfigStage values passed
 * to updateState. InitialStage fills the card with station name, pump number and fuel type, and
 * sets the unreserve sheet to idle. ConnectedStage opens an unreserve-pump bottom sheet whose
 * buttons call the injected RestorationCallbacks. FailedStage puts that sheet into a loading
 * state, and TimeoutStage replaces it with a failure sheet. ReadyStage and DisconnectedStage show
 * error dialogs whose callbacks finish the hosting activity, and the one stored sheet reference is
 * the state all these branches share.
 */
package welroNia.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import commonutils.extension.findActivity
import welronia.binding.SummaryCardBinding
import welroNia.shell.domain.RestorationCallbacks
import welroNia.shell.presentation.WelroNiaShellStage
import welroNia.shell.presentation.showWelroNiaPaymentError
import welroNia.shell.presentation.showWelroNiaTimeoutDialog
import feature.digital_fueling.R
import framework.StateView
import fuel.FuelTypeMapper
import app.injection2.AnvilInjectorHolder
import scopes.InjectableMarker
import view.dialog.DialogBuilderFactory

class FuelingInProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), StateView<WelroNiaShellStage.ConfigStage> {

    /**
     * Assigned by FuelingInProgressViewMembersInjector; reading it before injection, for example
     * by pressing an unreserve button, throws UninitializedPropertyAccessException.
     */
    lateinit var unreservePumpActions: RestorationCallbacks
    /**
     * Inflated with attachToParent set to true, so the card layout becomes this view's child at
     * construction.
     */
    private val viewBinding = SummaryCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The unreserve sheet opened by ConnectedStage, or null when none is open; its dismiss
     * listener and the failure path both reset it to null.
     */
    private var unreservePumpBottomSheet: AppCompatDialog? = null

    init {
        // Runs at construction so that unreservePumpActions is set before any updateState call can
        // open a sheet that uses it.
        AnvilInjectorHolder.injector(this, FuelingInProgressView::class.java, this, InjectableMarker::class.java)
    }

    /**
     * The dialog's callback finishes the Activity found from this view's context, which closes the
     * whole screen.
     */
    private fun displayPaymentFailedMessage() {
        showWelroNiaPaymentError(context) {
            context.findActivity().finish()
        }
    }

    private fun displayTimeoutMessage() {
        showWelroNiaTimeoutDialog(context) {
            context.findActivity().finish()
        }
    }
    
    /**
     * The open unreserve sheet is dropped first so the failure sheet does not stack on it; the
     * failure sheet itself is not stored, and its secondary action leaves the screen open.
     */
    private fun displayUnreservePumpFailedMessage() {
        unreservePumpBottomSheet?.dismiss()
        unreservePumpBottomSheet = null
        DialogBuilderFactory.create(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(R.string.unreserve_pump_failed_title)
            .setMessageRes(R.string.unreserve_pump_failed_message)
            .setImageRes(R.drawable.ic_unreserve_pump_failed)
            .setPositiveButton(R.string.unreserve_pump_failed_primary_action) { _, _ -> context.findActivity().finish() }
            .setNegativeButton(R.string.unreserve_pump_failed_secondary_action) { _, _ -> }
            .show()
    }

    /**
     * While busy, the sheet cannot be cancelled, its loading button spins and ignores clicks, and
     * the negative button is disabled. With no stored sheet nothing changes, and with no loading
     * button only cancelability changes.
     */
    private fun setUnreservingDialogInProgress(isInProgress: Boolean) {
        unreservePumpBottomSheet?.run {
            setCancelable(!isInProgress)
            DialogBuilderFactory.createLens(this, DialogBuilderFactory.Style.ShareNowBottomDialog).run {
                getLoadingButton()?.run {
                    isClickable = !isInProgress
                    if (isInProgress) {
                        setLoading()
                    } else {
                        setIdle()
                    }
                    negativeButton.isEnabled = !isInProgress
                }
            }
        }
    }

    /**
     * Dismisses only the unreserve sheet; its dismiss listener then clears the stored reference.
     */
    fun dismiss() {
        unreservePumpBottomSheet?.dismiss()
    }

    override fun updateState(state: WelroNiaShellStage.ConfigStage) {
        when (state) {
            is WelroNiaShellStage.ConfigStage.InitialStage -> {
                setUnreservingDialogInProgress(false)
                // Without the vehicle's city there is no country code, so the raw fuelType is shown
                // unlocalized.
                val config = state.welroNiaShellConfig
                val prettyFuelType = config.vehicleLocation?.let {
                    FuelTypeMapper.getFuelDisplayName(context, config.fuelType, it.country.countryCode)
                } ?: config.fuelType
                with(viewBinding) {
                    unitText.text = config.stationName
                    valueText.text = config.pumpNumber
                    titleText.text = prettyFuelType
                }
            }
            WelroNiaShellStage.ConfigStage.ReadyStage -> displayPaymentFailedMessage()
            WelroNiaShellStage.ConfigStage.DisconnectedStage -> displayTimeoutMessage()
            WelroNiaShellStage.ConfigStage.TimeoutStage -> displayUnreservePumpFailedMessage()
            is WelroNiaShellStage.ConfigStage.FailedStage -> setUnreservingDialogInProgress(true)
            is WelroNiaShellStage.ConfigStage.ConnectedStage -> {
                // Prevents a second sheet when ConnectedStage arrives again while one is still
                // showing; a stored sheet that is no longer showing is replaced.
                if (unreservePumpBottomSheet == null || unreservePumpBottomSheet?.isShowing == false) {
                    unreservePumpBottomSheet = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
                        .setTitle(R.string.unreserve_pump_title)
                        .setMessageRes(R.string.unreserve_pump_message)
                        .setImageRes(R.drawable.ic_unreserve_pump)
                        .setPositiveButton(R.string.unreserve_pump_confirm) { dialog, _ ->
                            unreservePumpActions.unreservePump()
                        }
                        .setNegativeButton(R.string.unreserve_pump_cancel) { dialog, _ ->
                            unreservePumpActions.cancelUnreserve()
                        }
                        .show()
                    // Clearing the reference on dismiss lets a later ConnectedStage open a fresh
                    // sheet and turns setUnreservingDialogInProgress into a no-op.
                    unreservePumpBottomSheet?.setOnDismissListener {
                        unreservePumpBottomSheet = null
                    }
                }
            }
        }
    }
}
