/*
 * Shows a dialog asking the user to confirm reserving a vehicle reached through a deeplink. The
 * message states the vehicle's distance, formatted for the given country. The positive button runs
 * the caller's ok callback, and the negative button only dismisses the dialog.
 */
package reservation.reserve.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import databinding.DeeplinkConfirmationBinding
import feature.reservations.reserve.R
import geo.DistanceFormatter
import location.countries.Country
import provider.vehicle.VehicleWithDistance
import view.dialog.DialogBuilderFactory

/**
 * Shows the confirmation dialog.
 */
internal object ReserveDeeplinkConfirmation {

    fun show(context: Activity, it: VehicleWithDistance, country: Country, ok: () -> Unit): AppCompatDialog {
        val binding = DeeplinkConfirmationBinding.inflate(LayoutInflater.from(context))
        binding.message.text = context.getString(
            R.string.reserve_deeplink_confirmation_message,
            DistanceFormatter.formatForCountry(context, it.distance, country)
        )

        val confirmation = DialogBuilderFactory.create(context, DialogBuilderFactory.Style.Material)
            .setCustomView(binding.root)
            .setPositiveButton(R.string.reserve_deeplink_confirmation_positive) { _, _ -> ok() }
            .setNegativeButton(R.string.reserve_deeplink_confirmation_negative) { dialog, _ -> dialog.dismiss() }
            .create()

        // The dialog is already showing when it is returned, so the caller gets a handle it can
        // use to dismiss the dialog itself.
        confirmation.show()

        return confirmation
    }
}
