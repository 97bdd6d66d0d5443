/*
 * Shows a cancelable rollover confirmation dialog. `setupDialog` fills its pricing texts and binds
 * the confirm button. `handleState` turns a `RolloverDialogState` into a call to either a show
 * callback or a hide callback.
 */
package reservation.rollover.ui

import android.app.Activity
import android.view.LayoutInflater
import rollover.ui.RolloverBinding
import feature.reservations.rollover.R
import app.reservation4.RolloverDialogState
import app.reservation4.RolloverInfo
import utils.toSpannable
import view.dialog.BaseDialog
import view.setThrottledOnClickListener

class ReservationRolloverConfirmationDialog(activity: Activity) : BaseDialog(activity) {
    /**
     * This property initializer runs before the `init` block, so the binding and content view
     * already exist when the listeners are set.
     */
    private val binding = RolloverBinding.inflate(LayoutInflater.from(context)).also { setContentView(it.root) }

    init {
        setCancelable(true)
        // This button only dismisses the dialog. The positive action is bound separately to
        // `loadingButton` in `setupDialog`.
        binding.button.setThrottledOnClickListener { dismiss() }
        binding.root.setBackgroundResource(android.R.color.white)
    }

    fun setupDialog(reservationInfo: RolloverInfo, reservationFreeMinutes: Long, positiveAction: () -> Unit) {
        // The string resource receives three arguments in this order: price per minute, currency
        // symbol and maximum hours.
        binding.primaryText.setText(
            context.getString(
                R.string.b,
                reservationInfo.pricePerMinute.toString(),
                reservationInfo.currency.symbol,
                reservationInfo.maximumTimeInHours.toString(),
            ).toSpannable(),
        )
        binding.secondaryText.setText(context.getString(R.string.c, reservationFreeMinutes.toString()))
        // The positive action does not dismiss the dialog by itself. Calling `setupDialog` again
        // replaces this listener and the texts.
        binding.loadingButton.setThrottledOnClickListener { positiveAction() }
    }

    companion object {
        /**
         * Because this extension is declared in the companion object, callers must have the
         * companion in scope to use it.
         */
        fun RolloverDialogState.handleState(
            showAction: (RolloverInfo, Long) -> Unit,
            hideAction: () -> Unit,
        ) {
            // The `when` covers both `Show` and `Hide`. `Show` passes its rollover info and free
            // duration to `showAction`.
            when (this) {
                is RolloverDialogState.Show -> showAction(reservationInfo, freeReservationDuration)
                RolloverDialogState.Hide -> hideAction()
            }
        }
    }
}
