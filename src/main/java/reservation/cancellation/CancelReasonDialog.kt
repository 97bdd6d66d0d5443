package reservation.cancellation

import android.content.Context
import android.widget.ArrayAdapter
import androidx.activity.ComponentActivity
import cow.reservation.ReservationCancellation
import model.Vehicle
import view.dialog.DialogBuilderFactory

/**
 * Asks why a reservation is cancelled: one row per reason that the vehicle's location offers and
 * that has a text (a string resource named "reservation_cancel_reason_" and the reason's key); the
 * chosen reason goes with the cancellation.
 */
class CancelReasonDialog(
    private val activity: ComponentActivity,
    private val vehicle: Vehicle,
    private val reasonsResourceIds: List<Int>,
    private val onReasonSelected: (ReservationCancellation) -> Unit,
) {
    fun show() {
        val reasons = reasonsResourceIds.map { activity.getString(it) }
        DialogBuilderFactory.create(activity, DialogBuilderFactory.Style.ShareNowBottomDialog)
            .setTitle(vehicle.numberPlate)
            .setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, reasons)) { _, which ->
                val key = activity.resources.getResourceEntryName(reasonsResourceIds[which]).removePrefix(PREFIX)
                onReasonSelected(ReservationCancellation.WithReason(key))
            }
            .show()
    }

    companion object {
        private const val PREFIX = "reservation_cancel_reason_"

        fun mapReasonsToResourceIds(context: Context, reasons: List<String>): List<Int> =
            reasons.map { context.resources.getIdentifier(PREFIX + it, "string", context.packageName) }.filter { it != 0 }
    }
}
