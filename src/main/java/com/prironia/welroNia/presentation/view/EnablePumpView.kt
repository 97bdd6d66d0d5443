/*
 * A form view where the user types a pump number and presses continue to ask EnablePumpActions to
 * enable that pump. Results come back as EnablePumpState through updateState, which switches the
 * continue button between loading and idle, shows an inline wrong-pump error, or opens a bottom
 * sheet for an error code or for navigating to a gas station. Both sheets share one Dialog field
 * and one identity field, so only one sheet is held at a time. A repeated state for the sheet that
 * is already showing is ignored.
 */
package com.prironia.welroNia.presentation.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.databinding.ViewEnablePumpBinding
import sysalio.velbetia.sdk.viewutils.KeyboardUtils
import sysalio.velbetia.sdk.viewutils.activityOf
import sysalio.velbetia.sdk.layout.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.actions.EnablePumpActions
import sysalio.velbetia.sdk.actions.NavigationActions
import sysalio.velbetia.sdk.welronia.WelroNiaContract.EnablePumpState
import sysalio.velbetia.sdk.welronia.ErrorMessages
import sysalio.velbetia.sdk.clicks.setDebouncedClickListener
import com.prironia.R
import com.prironia.welroNia.data.GasStationNavigationData
import com.prironia.welroNia.domain.ErrorCode
import com.prironia.trip.galdevo.GaldeVoActivity
import com.prironia.view.dialog.DialogBuilderFactory
import com.prironia.view.dialog.DialogBuilderFactory.Style
import javax.inject.Inject

class EnablePumpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StateReceiver<EnablePumpState> {

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this
     * ConstraintLayout directly.
     */
    private val viewBinding = ViewEnablePumpBinding.inflate(context.layoutInflater, this, true)

    /**
     * The one bottom sheet currently held, either the error sheet or the navigation sheet; each
     * sheet's dismiss listener sets it back to null.
     */
    private var bottomSheetDialog: Dialog? = null
    /**
     * The ErrorCode or GasStationNavigationData the held sheet was built for, compared with != so
     * an equal value arriving again is recognised as the same sheet.
     */
    private var dialogIdentityObject: Any? = null

    @Inject
    lateinit var enablePumpActions: EnablePumpActions

    @Inject
    lateinit var navigationActions: NavigationActions

    init {
        // Runs first so that both lateinit actions are set before any click or text listener below
        // can use them.
        Injector.forView(this).injectEnablePump(view = this)

        // Starts disabled because the pump field starts empty; the text listener below keeps it in
        // step from then on.
        viewBinding.continueButton.isEnabled = false

        // The retry button in the error sheet calls the same method, so both paths send the
        // current field text.
        viewBinding.continueButton.setDebouncedClickListener { triggerEnablePumpIntent() }

        viewBinding.pumpNumber.setOnTextChanged {
            viewBinding.continueButton.isEnabled = !it.isNullOrEmpty()
        }
    }

    /**
     * Focus moves to firstField, the pump field then drops focus and the soft keyboard is hidden,
     * all while the request is loading.
     */
    private fun clearInputFocus() {
        viewBinding.apply {
            firstField.requestFocus()
            pumpNumber.clearFocus()
            KeyboardUtils.hideKeyboard(this@EnablePumpView)
        }
    }

    private fun loading() {
        resetWrongPumpError()
        viewBinding.continueButton.setLoading()
        clearInputFocus()
    }

    private fun resetToInitialState() {
        stopLoading()
        resetWrongPumpError()
    }

    private fun resetWrongPumpError() {
        viewBinding.pumpNumber.hideError()
    }

    /**
     * Example: the same ErrorCode arriving twice while its sheet is visible makes the condition
     * false and nothing changes; after that sheet is dismissed both fields are null, so the same
     * code builds a new sheet.
     */
    private fun showBottomSheet(errorCode: ErrorCode) {
        resetWrongPumpError()

        // The same error dialog that is still visible is not shown a second time
        if (errorCode != dialogIdentityObject || bottomSheetDialog?.isShowing != true) {
            dialogIdentityObject = errorCode

            // The old sheet's dismiss listener is detached before dismissing it, otherwise it
            // would report a navigation dismissal and null the fields set just above.
            bottomSheetDialog?.setOnDismissListener(null)
            bottomSheetDialog?.dismiss()
            stopLoading()
            viewBinding.continueButton.setIdle()
            bottomSheetDialog = DialogBuilderFactory.build(context, Style.ShareNowBottomDialog)
                .setTitle(R.string.digital_fueling_enable_pump_error_title)
                .setMessage(ErrorMessages.messageFor(errorCode))
                .setIcon(sharenow.resources.R.drawable.ic_support)
                .setPositiveButton(R.string.digital_fueling_enable_pump_retry_button) { _, _ ->
                    triggerEnablePumpIntent()
                }
                .setNegativeButton(R.string.rental_help_rental_fix_help_button) { _, _ ->
                    with(context) {
                        startActivity(GaldeVoActivity.launcher.createIntent(this))
                    }
                }
                .setOnDismiss {
                    // Every dismissal of this sheet reports it and clears both fields, so the next
                    // error or navigation state always builds a fresh sheet.
                    navigationActions.onNavigationDismissed()
                    bottomSheetDialog = null
                    dialogIdentityObject = null
                }
                .create()
        }
    }

    private fun showNavigateDialog(gasStationNavigationData: GasStationNavigationData) {
        resetWrongPumpError()

        // The same navigation dialog that is still visible is not shown a second time
        if (gasStationNavigationData != dialogIdentityObject || bottomSheetDialog?.isShowing != true) {
            dialogIdentityObject = gasStationNavigationData

            // As in the error path, the old dialog's dismiss listener is detached first so that
            // dismissing it does not report a navigation dismissal or clear the fields about to
            // be set for the new dialog.
            bottomSheetDialog?.setOnDismissListener(null)
            bottomSheetDialog?.dismiss()
            stopLoading()
            viewBinding.continueButton.setIdle()
            bottomSheetDialog = DialogBuilderFactory.build(context, Style.ShareNowBottomDialog)
                .setTitle(R.string.digital_fueling_gas_station_navigate_title)
                .setMessage(R.string.digital_fueling_gas_station_navigate_description)
                .setIcon(sharenow.resources.R.drawable.ic_link_to_external)
                .setPositiveButton(R.string.digital_fueling_gas_station_navigate_ok) { _, _ ->
                    (activityOf())
                        .setResult(
                            2,
                            Intent().putExtra("gasStation", gasStationNavigationData)
                        )
                    // The positive button sets result code 2 with the station data under
                    // "gasStation" before finishing, while the negative button finishes without
                    // setting a result here.
                    activityOf().finish()
                }
                .setNegativeButton(R.string.base_close) { _, _ ->
                    activityOf().finish()
                }
                .setOnDismiss {
                    navigationActions.onNavigationDismissed()
                    bottomSheetDialog = null
                    dialogIdentityObject = null
                }
                .create()
        }
    }

    /**
     * Only the inline field error is shown; any open bottom sheet stays as it is.
     */
    private fun showWrongPumpError() {
        stopLoading()
        viewBinding.pumpNumber.showError(R.string.digital_fueling_wrong_pump_number_error)
    }

    private fun stopLoading() = viewBinding.continueButton.setIdle()

    private fun triggerEnablePumpIntent() {
        // The text is sent unchanged, with no trimming or checks. The continue button cannot send
        // an empty value because it is disabled while the field is empty, but the sheet's retry
        // button sends whatever text is present.
        val pumpNumber = viewBinding.pumpNumber.text.toString()
        enablePumpActions.enablePump(pumpNumber)
    }

    /**
     * Each state maps to exactly one handler. Idle is matched by equality, and the other states
     * are matched by type.
     */
    override fun updateState(state: EnablePumpState) {
        when (state) {
            is EnablePumpState.ShowErrorDialog -> showBottomSheet(state.errorCode)
            is EnablePumpState.Loading -> loading()
            is EnablePumpState.WrongPumpError -> showWrongPumpError()
            // Idle stops loading and clears the field error but leaves any open bottom sheet
            // showing.
            EnablePumpState.Idle -> resetToInitialState()
            is EnablePumpState.ShowNavigate -> showNavigateDialog(state.gasStationNavigationData)
        }
    }
}
