package com.prironia.reservation.workManagerService

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import sysalio.velbetia.sdk.cancellation.CancellationType
import sysalio.velbetia.sdk.cancelreasons.CancelReasonsDialog
import sysalio.velbetia.sdk.dialog.AlertDialogBuilder
import sysalio.velbetia.sdk.dialog.MaterialDialogBuilder
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import com.prironia.R
import com.prironia.model.Vehicle
import com.prironia.view.dialog.DialogBuilderFactory

@SuppressLint("MissingDoc")
class ReservationCancellationDialogSelector(
    private val context: Context,
    private val lifecycleDispatcher: LifecycleDispatcher
) {

    fun obtainCorrectCancellationDialog(
        vehicle: Vehicle,
        withReasons: Boolean,
        onReservationCancelled: (Vehicle, String?) -> Unit,
    ): Dialog {
        // Reasons are resolved before the type is chosen, because an empty result makes the
        // reasons dialog fall back to the plain confirmation.
        val reasons = CancelReasonsDialog.resolveReasons(context, vehicle.location.reservationCancelReasons)
        // The returned dialog is built but not shown; the caller decides when to show it.
        return when (val cancellationType = resolveCancelType(vehicle, withReasons, reasons)) {
            // Prebooked reservations always get a confirmation without reasons, and the callback
            // receives a null reason.
            CancellationType.Prebooked -> showPrebookedReservationDialog(
                R.string.reservation_cancel_prebooked_question,
                context.getString(2131886238), { onReservationCancelled(vehicle, null) })
            CancellationType.WithoutReasons -> showReservationCancelWithoutReasonsDialog(vehicle, onReservationCancelled)
            is CancellationType.WithReasons -> showReservationCancelReasonsDialog(
                vehicle,
                cancellationType.reasons,
                lifecycleDispatcher,
                onReservationCancelled
            )
        }
    }

    private fun resolveCancelType(
        vehicle: Vehicle,
        reasonsEnabled: Boolean,
        reasons: List<Int>
    ): CancellationType {
        return when {
            // Prebooking is checked first, so it wins even when reasons are enabled and available.
            vehicle.reservation?.prebooking != null -> CancellationType.Prebooked
            // Reasons are offered only when the flag is set and at least one reason resolved.
            reasonsEnabled && reasons.isNotEmpty() -> CancellationType.WithReasons(reasons)
            else -> CancellationType.WithoutReasons
        }
    }

    private fun showReservationCancelReasonsDialog(
        vehicle: Vehicle,
        reasons: List<Int>,
        lifecycleDispatcher: LifecycleDispatcher,
        onReservationCancelled: (Vehicle, String?) -> Unit
    ): Dialog {
        // The reason chosen in the dialog is passed through as the callback's second argument.
        return CancelReasonsDialog(context, lifecycleDispatcher, vehicle, reasons) { reason ->
            onReservationCancelled(vehicle, reason)
        }
    }

    private fun showPrebookedReservationDialog(
        title: Int,
        message: String,
        onYesPressed: () -> Unit
    ): Dialog {
        val builder = DialogBuilderFactory.build(
            context,
            DialogBuilderFactory.Style.ShareNowBottomDialog
        )
        // The cast holds only while this style produces an AlertDialogBuilder; otherwise it throws
        // ClassCastException.
        return (builder as AlertDialogBuilder)
            .setTitle(title)
            .setMessage(message)
            .setIcon(R.drawable.dialog_icon)
            .setCancelable(true)
            .setPositiveButton(R.string.reservation_cancel_prebooked_positive, { _, _ ->
                onYesPressed()
            })
            .setNegativeButton(R.string.common_abort)
            .create()
    }


    private fun showReservationCancelWithoutReasonsDialog(
        vehicle: Vehicle,
        onReservationCancelled: (Vehicle, String?) -> Unit
    ): Dialog {
        val builder = DialogBuilderFactory.build(context, DialogBuilderFactory.Style.Material)
        // The cast assumes the Material style yields a MaterialDialogBuilder.
        return (builder as MaterialDialogBuilder)
            .setTitle(R.string.reservation_cancel_dialog_text)
            .setPositiveButton(R.string.reservation_cancel_booking) { _, _ ->
                onReservationCancelled(vehicle, null)
            }
            .setNegativeButton(2131886786, null)
            .create()
    }
}
