package reservation.cancellation

import android.app.Dialog
import android.content.Context
import core.views.R
import cow.reservation.ReservationCancellation
import model.Vehicle
import reservation.model.SpecialReservation
import view.dialog.DialogBuilderFactory

/**
 * The dialog that confirms the cancellation of a vehicle's reservation, built but not shown. A
 * prebooked reservation gets its own question; the cancellation is sent without a reason.
 */
class ReservationCancellationDialogSelector(private val context: Context) {

    fun createCancellationDialog(
        vehicle: Vehicle,
        onReservationCancelled: (Vehicle, ReservationCancellation) -> Unit,
    ): Dialog {
        val question = if (vehicle.reservation?.specialReservation is SpecialReservation.Prebooked) {
            R.string.reservation_cancel_prebooked_question
        } else {
            R.string.reservation_cancel_question
        }
        return DialogBuilderFactory.create(context, DialogBuilderFactory.Style.Material)
            .setMessageRes(question)
            .setPositiveButton(R.string.reservation_cancel_confirm) { _, _ ->
                onReservationCancelled(vehicle, ReservationCancellation.WithoutReason)
            }
            .setNegativeButton(R.string.reservation_cancel_dismiss, null)
            .create()
    }
}
