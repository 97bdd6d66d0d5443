/*
 * Builds and immediately shows a Material confirmation dialog for reserving a nearby vehicle. Its
 * message embeds the vehicle's distance, formatted for the given country. The positive button runs
 * the ok callback, and the negative button only dismisses the dialog. The already-shown dialog is
 * returned so the caller can keep hold of it.
 */
package reservation.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.v_2
import feature.reservation.R
import gw.DistanceFormatter
import jw.DialogBuilder
import location.countries.Country
import provider.vehicle.NearbyVehicle
import view.dialog.DialogBuilderFactory
import xi.ReserveDeeplinkConfirmationBinding

object ReserveDeeplinkConfirmation {
  fun show(context: Activity, it: NearbyVehicle, country: Country, ok: () -> Unit): v_2 {
    val binding = ReserveDeeplinkConfirmationBinding.inflate(LayoutInflater.from(context))
      .apply {
        message.text = context.getString(
          R.string.reserve_deeplink_confirmation_message,
          DistanceFormatter.format(context, it.distance, country)
        )
      }

    return (DialogBuilderFactory.create(context, DialogBuilderFactory.Style.Material)
      .setView(binding.root) as DialogBuilder)
      .setPositiveButton(R.string.reserve_deeplink_confirm) { _, _ -> ok() }
      .setNegativeButton(R.string.reserve_deeplink_cancel) { dialog, _ -> dialog.dismiss() }
      .create()
      .apply { show() }
  }
}
