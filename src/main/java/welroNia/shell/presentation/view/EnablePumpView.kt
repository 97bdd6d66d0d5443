/*
 * Shows a pump-number input with a continue button, passes the typed number to the injected
 * PumpSelectionListener, and redraws itself from each ActiveStage passed to updateState. Loading,
 * idle and waiting stages only switch the button between loading and idle and show or hide an
 * inline error on the input. Error and bad-location stages open a bottom-sheet dialog instead. At
 * most one dialog is held in bottomSheetDialog, and dialogIdentityObject records the value it
 * shows, so the same value arriving again while that dialog is visible does nothing. The three
 * lateinit fields must be set before any click or dialog button reaches them, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package welroNia.shell.presentation.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import commonutils.extension.getActivity
import commonutils.extension.hideKeyboard
import welronia.binding.PumpInputBinding
import welroNia.common.GasStationNavigationData
import welroNia.shell.domain.ErrorCode
import welroNia.shell.domain.PumpSelectionListener
import welroNia.shell.domain.Resettable
import welroNia.shell.presentation.WelroNiaShellStage.ActiveStage
import welroNia.shell.presentation.getAlternativeMessageResId
import welroNia.shell.presentation.getErrorMessageResId
import feature.digital_fueling.R
import framework.StateView
import app.injection2.AnvilInjectorHolder
import navigation2.Router
import scopes.InjectableMarker
import view.dialog.DialogBuilderFactory
import view.setThrottledOnClickListener

class EnablePumpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), StateView<ActiveStage> {

    /**
     * Receives the raw input text from both the continue button and the retry button of the error
     * dialog.
     */
    lateinit var enablePumpActions: PumpSelectionListener

    /**
     * Reset from the action that each dialog registers through setPositiveButtonAction.
     */
    lateinit var navigationActions: Resettable

    lateinit var screenFlow: Router

    /**
     * Null when no dialog is held; any older dialog is dismissed before a new one is built.
     */
    private var bottomSheetDialog: Dialog? = null
    /**
     * Holds the ErrorCode or GasStationNavigationData of the current dialog and is compared with
     * equals, so an equal value counts as the same dialog.
     */
    private var dialogIdentityObject: Any? = null
    private val viewBinding = PumpInputBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        AnvilInjectorHolder.injector(this, EnablePumpView::class.java, this, InjectableMarker::class.java)
        // The button stays disabled until the text listener below sees a non-empty input.
        viewBinding.continueButton.isEnabled = false
        viewBinding.continueButton.setThrottledOnClickListener {
            triggerEnablePumpIntent()
        }
        viewBinding.pumpNumber.onTextChanged = {
            // An empty text disables the button, so an empty pump number is never
            // submitted.
            viewBinding.continueButton.isEnabled = it.isNotEmpty()
        }
    }

    /**
     * Focus moves to the title first so that clearing the input's focus does not leave it on
     * another field.
     */
    private fun clearInputFocus() {
        viewBinding.titleText.requestFocus()
        viewBinding.pumpNumber.clearFocus()
        hideKeyboard()
    }

    /**
     * Hiding the keyboard while loading keeps the user from editing a number that has already been
     * sent.
     */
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

    private fun showBottomSheet(errorCode: ErrorCode) {
        resetWrongPumpError()

        // Example: two ErrorStage updates with an equal error code keep the first sheet; if the
        // user has closed it, isShowing is false and a new sheet is built.
        if (errorCode == dialogIdentityObject && bottomSheetDialog?.isShowing == true) {
            return
        }

        dialogIdentityObject = errorCode
        bottomSheetDialog?.setOnDismissListener(null)
        bottomSheetDialog?.dismiss()
        stopLoading()
        viewBinding.continueButton.setIdle()

        // Retry sends whatever text the input holds now, and support starts the activity for the
        // Router's Support destination.
        bottomSheetDialog = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(errorCode.getAlternativeMessageResId())
            .setMessageRes(errorCode.getErrorMessageResId())
            .setImageRes(R.drawable.ic_enable_pump_error)
            .setPositiveButton(R.string.enable_pump_error_retry) { _, _ ->
                triggerEnablePumpIntent()
            }
            .setNegativeButton(R.string.enable_pump_error_support) { _, _ ->
                context.startActivity(screenFlow.createIntent(Router.Destination.Support))
            }
            .setPositiveButtonAction {
                // Clearing both fields lets the next equal error open a new sheet instead of being
                // ignored.
                navigationActions.reset()
                bottomSheetDialog = null
                dialogIdentityObject = null
            }
            .show()
    }

    /**
     * A WaitingStage ends here, so that stage shows an inline message under the input and no
     * dialog.
     */
    private fun showWrongPumpError() {
        stopLoading()
        viewBinding.pumpNumber.showError(R.string.enable_pump_wrong_pump_number)
    }

    private fun stopLoading() {
        viewBinding.continueButton.setIdle()
    }

    /**
     * The text is sent untrimmed; the listener decides whether the number is valid.
     */
    private fun triggerEnablePumpIntent() {
        enablePumpActions.onPumpSelected(viewBinding.pumpNumber.getText().toString())
    }

    override fun updateState(state: ActiveStage) {
        when (state) {
            is ActiveStage.ErrorStage -> showBottomSheet(state.error)
            is ActiveStage.LoadingStage -> loading()
            is ActiveStage.WaitingStage -> showWrongPumpError()
            ActiveStage.IdleStage -> resetToInitialState()
            is ActiveStage.BadUserLocationStage -> showNavigateDialog(state.gasStationNavigationData)
        }
    }

    /**
     * Follows showBottomSheet, but keyed on the navigation data. Confirm ends the activity with
     * result code 2 and the data in the "gasStation" extra; cancel ends it without setting a
     * result.
     */
    private fun showNavigateDialog(gasStationNavigationData: GasStationNavigationData) {
        resetWrongPumpError()

        if (gasStationNavigationData == dialogIdentityObject && bottomSheetDialog?.isShowing == true) {
            return
        }

        dialogIdentityObject = gasStationNavigationData
        // As in showBottomSheet, the old listener is detached before dismissing so that replacing
        // the dialog does not run its cleanup.
        bottomSheetDialog?.setOnDismissListener(null)
        bottomSheetDialog?.dismiss()
        stopLoading()
        viewBinding.continueButton.setIdle()

        bottomSheetDialog = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(R.string.enable_pump_navigate_title)
            .setMessageRes(R.string.enable_pump_navigate_message)
            .setImageRes(R.drawable.ic_enable_pump_navigate)
            .setPositiveButton(R.string.enable_pump_navigate_confirm) { _, _ ->
                getActivity().setResult(
                    2,
                    Intent().putExtra("gasStation", gasStationNavigationData)
                )
                getActivity().finish()
            }
            .setNegativeButton(R.string.enable_pump_navigate_cancel) { _, _ ->
                getActivity().finish()
            }
            .setPositiveButtonAction {
                // Lets equal navigation data open a new dialog later.
                navigationActions.reset()
                bottomSheetDialog = null
                dialogIdentityObject = null
            }
            .show()
    }

}
