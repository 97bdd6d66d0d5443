/*
 * Shows the pump number, station name and phone number while fueling, and manages a stop-refueling
 * confirmation sheet, all driven by FuelingState values passed to updateState. The sheet's buttons
 * call UnreservePumpActions. Later Unreserving, Fueling and UnreservePumpFailed states lock,
 * unlock or replace that same sheet through the unreservePumpBottomSheet field. Payment failure
 * and timeout open dialogs whose action finishes the hosting activity.
 */
package com.prironia.welroNia.presentation.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import sysalio.velbetia.sdk.state.StateReceiver
import sysalio.velbetia.sdk.phone.PhoneFormatting
import sysalio.velbetia.sdk.databinding.ViewFuelingInProgressBinding
import sysalio.velbetia.sdk.viewutils.activityOf
import sysalio.velbetia.sdk.layout.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.actions.UnreservePumpActions
import sysalio.velbetia.sdk.welronia.WelroNiaContract.FuelingState
import com.prironia.R
import com.prironia.welroNia.presentation.createPaymentErrorDialog
import com.prironia.welroNia.presentation.createTimeoutDialog
import com.prironia.utils.view.contextOf
import com.prironia.view.dialog.DialogBuilderFactory
import com.prironia.view.dialog.DialogBuilderFactory.Style
import javax.inject.Inject

class FuelingInProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StateReceiver<FuelingState> {

    private val viewBinding =
        ViewFuelingInProgressBinding.inflate(context.layoutInflater, this, true)

    /**
     * Holds only the stop-refueling confirmation sheet; the failure and timeout dialogs are not
     * stored, so nothing in this view can close them later.
     */
    private var unreservePumpBottomSheet: Dialog? = null

    @Inject
    lateinit var unreservePumpActions: UnreservePumpActions

    init {
        Injector.forView(view = this).injectFuelingInProgress(view = this)
    }

    private fun displayPaymentFailedMessage() {
        context.createPaymentErrorDialog { activityOf().finish() }
    }

    private fun displayTimeoutMessage() {
        context.createTimeoutDialog { activityOf().finish() }
    }

    /**
     * Closes and drops the confirmation sheet first. The new sheet is not stored, so each
     * UnreservePumpFailed state builds another one; its close button finishes the activity and its
     * cancel button does nothing here.
     */
    private fun displayUnreservePumpFailedMessage() {
        unreservePumpBottomSheet?.dismiss()
        unreservePumpBottomSheet = null
        DialogBuilderFactory.build(
            viewBinding.contextOf(), Style.ShareNowBottomDialog
        ).setTitle(R.string.digital_fueling_reservation_problem)
            .setMessage(R.string.digital_fueling_reservation_problem_message)
            .setIcon(sharenow.resources.R.drawable.ic_support)
            .setPositiveButton(R.string.base_close) { _, _ -> activityOf().finish() }
            .setNegativeButton(R.string.base_cancel) { _, _ -> }
            .create()
    }

    /**
     * Does nothing when no confirmation sheet is held. With inProgress true the sheet cannot be
     * cancelled, its loading button shows loading and ignores clicks, and its negative button is
     * disabled; false reverses each of these.
     */
    private fun setUnreservingDialogInProgress(inProgress: Boolean) {
        unreservePumpBottomSheet?.let { dialog ->
            dialog.setCancelable(!inProgress)
            // Binds to the existing dialog to reach its buttons, rather than building a new one.
            DialogBuilderFactory.bind(
                dialog, Style.ShareNowBottomDialog
            ).apply {
                // If the bound dialog has no loading button, the negative button is also left
                // untouched, because that line sits inside this block.
                loadingButton()?.run {
                    this.isClickable = !inProgress
                    if (inProgress) {
                        setLoading()
                    } else {
                        setIdle()
                    }
                    negativeButton().isEnabled = !inProgress
                }
            }
        }
    }

    /**
     * Lets the owner close the confirmation sheet; its dismiss listener then clears the field.
     */
    fun dismiss() {
        unreservePumpBottomSheet?.dismiss()
    }

    override fun updateState(state: FuelingState) {
        when (state) {
            is FuelingState.Fueling -> {
                // Returning to Fueling unlocks a held confirmation sheet, undoing what Unreserving
                // set.
                setUnreservingDialogInProgress(false)
                val pumpInfo = state.info
                // If countryInfo is null, or the formatter returns null, the raw phone number is
                // shown instead.
                val formattedPhoneNo = pumpInfo.countryInfo?.let { countryInfo ->
                    PhoneFormatting.format(
                        viewBinding.contextOf(), pumpInfo.phoneNumber,
                        countryInfo.country.countryCode
                    )
                } ?: pumpInfo.phoneNumber
                viewBinding.pumpNumberView.text = pumpInfo.pumpNumber
                viewBinding.stationNameView.text = pumpInfo.stationName
                viewBinding.phoneButton.text = formattedPhoneNo
            }
            FuelingState.PaymentFailed -> displayPaymentFailedMessage()
            FuelingState.Timeout -> displayTimeoutMessage()
            FuelingState.UnreservePumpFailed -> displayUnreservePumpFailedMessage()

            is FuelingState.Unreserving -> setUnreservingDialogInProgress(true)

            is FuelingState.UnreserveConfirm -> {
                // A repeated UnreserveConfirm while the sheet is visible changes nothing, so
                // sheets are never stacked.
                if (unreservePumpBottomSheet?.isShowing == true) return
                unreservePumpBottomSheet =
                    DialogBuilderFactory.build(viewBinding.contextOf(), Style.ShareNowBottomDialog)
                        .setTitle(R.string.digital_fueling_stop_refueling_dialog_title)
                        .setMessage(
                            R.string.digital_fueling_stop_refueling_dialog_text
                        )
                        .setIcon(sharenow.resources.R.drawable.ic_important)
                        .setNeutralButton(R.string.digital_fueling_stop_refueling_dialog_continue) { _, _ ->
                            unreservePumpActions.retryUnreserve()
                        }
                        .setNegativeButton(R.string.digital_fueling_stop_refueling_dialog_stop) { _, _ ->
                            unreservePumpActions.cancelUnreserve()
                        }
                        .setOnDismiss {
                            // Clearing the field means later Unreserving or Fueling states skip
                            // the closed sheet, and the next UnreserveConfirm builds a new one.
                            unreservePumpBottomSheet = null
                        }
                        .create()
            }
            else -> {
            }
        }
    }
}
