/*
 * Builds, without showing, the confirmation dialog for cancelling a vehicle reservation.
 * createCancellationDialog picks one of two private builders by reservation kind. Both create a
 * builder from DialogBuilderFactory with the stored context, and both wire only the positive
 * button to a callback that reports ReservationCancellation.WithoutReason.
 */
package reservation.cancellation

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import core.views.R
import cow.reservation.ReservationCancellation
import model.Vehicle
import reservation.model.SpecialReservation
import view.dialog.DialogBuilderFactory

@SuppressLint("MissingDoc")
class ReservationCancellationDialogSelector(
    private val context: Context
) {

    /**
     * The callback receives the same vehicle passed in here, so the caller can tell which
     * reservation was cancelled.
     */
    fun createCancellationDialog(
        vehicle: Vehicle,
        onReservationCancelled: (Vehicle, ReservationCancellation) -> Unit,
    ): Dialog {
        // The returned dialog is built but not shown; the caller decides when to show it. The
        // newer tree has no reasons dialog, so the cancellation goes without a reason.
        return if (vehicle.reservation?.specialReservation is SpecialReservation.Prebooked) {
            // A null reservation or any other special reservation kind makes this check false and
            // falls to the else branch. The vehicle is captured here so the builder only needs a
            // no-argument action.
            showPrebookedReservationDialog(
                R.string.reservation_cancel_prebooked_question,
                context.getString(2131886238), { onReservationCancelled(vehicle, ReservationCancellation.WithoutReason) })
        } else {
            showReservationCancelWithoutReasonsDialog(vehicle, onReservationCancelled)
        }
    }

    /**
     * The dialog is cancelable, so dismissing it by back or outside touch never runs onYesPressed.
     */
    private fun showPrebookedReservationDialog(
        title: Int,
        message: String,
        onYesPressed: () -> Unit
    ): Dialog {
        val builder = DialogBuilderFactory.create(
            context,
            DialogBuilderFactory.Style.ShareNowBottomDialog
        )
        return builder
            .setTitle(title)
            .setMessage(message)
            .setImageRes(R.drawable.dialog_icon)
            .setCancelable(true)
            .setPositiveButton(R.string.reservation_cancel_prebooked_positive, { _, _ ->
                onYesPressed()
            })
            .setNegativeButton(R.string.common_abort)
            .create()
    }


    /**
     * Handles every vehicle whose reservation is not prebooked, including a vehicle with no
     * reservation at all.
     */
    private fun showReservationCancelWithoutReasonsDialog(
        vehicle: Vehicle,
        onReservationCancelled: (Vehicle, ReservationCancellation) -> Unit
    ): Dialog {
        val builder = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.Material)
        return builder
            .setTitle(R.string.reservation_cancel_dialog_text)
            .setPositiveButton(R.string.reservation_cancel_booking) { _, _ ->
                onReservationCancelled(vehicle, ReservationCancellation.WithoutReason)
            }
            .setNegativeButton(2131886786, null)
            .create()
    }
}
