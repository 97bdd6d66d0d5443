/*
 * Shows a dialog that explains which rental precondition is missing and cannot be cancelled.
 * showPreconditions passes the list to PreconditionUtils.highestPriority and uses the one
 * precondition it returns, together with the mode, to fill the image, title, subtitle, action text
 * and secondary button label. It then lets CustomResources replace some of these and shows the
 * dialog if it is hidden. setDismissMode and setSecondaryAction attach the button handlers, and
 * each handler runs its callback before dismissing, so callers should set both before the user can
 * tap.
 */
package com.prironia.trip.preconditions

import android.view.View
import sysalio.velbetia.sdk.preconditions.CustomResources
import sysalio.velbetia.sdk.preconditions.PreconditionUtils
import sysalio.velbetia.sdk.databinding.MissingPreconditionsBinding
import sysalio.velbetia.sdk.dialog.BaseDialog
import sysalio.velbetia.sdk.view.layoutInflater
import com.prironia.utils.view.attachToDialog
import android.content.Context

class MissingPreconditionsDialog(context: Context) : BaseDialog(context) {

    /**
     * Only the primary button's label depends on this value: Simple uses rental_no_action and
     * ToMap uses unlock_error_action_tomap, and the click behaviour is the same for both.
     */
    enum class DialogDismissMode {
        Simple,

        ToMap
    }

    private val binding = MissingPreconditionsBinding.inflate(context.layoutInflater).attachToDialog(this)

    init {
        // With cancelling off, the only way out in this class is one of the two buttons, and each
        // dismisses after its callback.
        setCancelable(false) // Prevent dismiss with back button
    }

    /**
     * This sets the label and the listener together, and a second call replaces the earlier
     * listener, so only the latest callback runs.
     */
    fun setDismissMode(mode: DialogDismissMode, callback: () -> Unit) {
        binding.primaryButton.setText(
            when (mode) {
                DialogDismissMode.Simple -> com.prironia.countryspecific.R.string.rental_no_action
                DialogDismissMode.ToMap -> com.prironia.feature.trips.R.string.unlock_error_action_tomap
            }
        )
        binding.primaryButton.setOnClickListener { onPrimaryClick(callback, this, it) }
    }

    /**
     * Only the handler is set here, because showPreconditions writes the secondary label, so the
     * two methods can be called in either order.
     */
    fun setSecondaryAction(callback: () -> Unit) {
        binding.secondaryButton.setOnClickListener { onSecondaryClick(callback, this, it) }
    }

    /**
     * Every branch below writes all five views, so a repeat call with no overrides fully replaces
     * earlier content, including any earlier overrides.
     */
    fun showPreconditions(
        mode: PreconditionsMode,
        rentalPreconditions: List<RentalPrecondition>,
        customResources: CustomResources
    ) {
        when (PreconditionUtils.highestPriority(rentalPreconditions)) {
            RentalPrecondition.BLUETOOTH -> {
                binding.image.setImageResource(com.prironia.trip.R.drawable.vector_bluetooth)
                binding.title.text = context.getString(com.prironia.trip.R.string.unlock_needs_bluetooth)
                binding.subtitle.text = context.getString(com.prironia.trip.R.string.unlock_needs_bluetooth_subtext)
                binding.actionText.text = context.getString(com.prironia.trip.R.string.unlock_needs_bluetooth_action)
                binding.secondaryButton.text = context.getString(com.prironia.trip.R.string.unlock_error_action_secondary_default)
            }
            RentalPrecondition.BLUETOOTH_PERMISSIONS -> {
                binding.image.setImageResource(com.prironia.trip.R.drawable.vector_bluetooth)
                binding.title.text = context.getString(com.prironia.trip.R.string.unlock_needs_bluetooth)
                binding.subtitle.text = context.getString(com.prironia.trip.R.string.unlock_error_bluetooth_permission_subtext)
                binding.actionText.text = context.getString(com.prironia.trip.R.string.unlock_error_bluetooth_permission_action)
                binding.secondaryButton.text = context.getString(com.prironia.countryspecific.R.string.text_how)
            }
            RentalPrecondition.LOCATION_PERMISSION -> {
                binding.image.setImageResource(com.prironia.trip.R.drawable.vector_gps)
                binding.title.text =
                    context.getString(com.prironia.trip.R.string.unlock_error_location_permission_title)
                binding.subtitle.text =
                    context.getString(com.prironia.trip.R.string.unlock_error_location_permission_subtext)
                // The mode changes only the action text, and only in the two location branches:
                // here BLE gives unlock_error_location_permission_action_ble and LOCATION gives
                // unlock_error_location_permission_action.
                binding.actionText.text = when (mode) {
                    PreconditionsMode.BLE -> context.getString(com.prironia.trip.R.string.unlock_error_location_permission_action_ble)
                    PreconditionsMode.LOCATION -> context.getString(com.prironia.trip.R.string.unlock_error_location_permission_action)
                }
                binding.secondaryButton.text = context.getString(com.prironia.countryspecific.R.string.text_how)
            }
            RentalPrecondition.LOCATIONS -> {
                binding.image.setImageResource(com.prironia.trip.R.drawable.vector_gps)
                binding.title.text = context.getString(com.prironia.trip.R.string.unlock_needs_gps)
                binding.subtitle.text = context.getString(com.prironia.trip.R.string.unlock_needs_gps_subtext)
                binding.actionText.text = when (mode) {
                    PreconditionsMode.BLE -> context.getString(com.prironia.trip.R.string.unlock_needs_gps_action)
                    PreconditionsMode.LOCATION -> context.getString(com.prironia.trip.R.string.unlock_error_location_permission_action)
                }
                binding.secondaryButton.text = context.getString(com.prironia.trip.R.string.unlock_error_action_default)
            }
        }

        // Custom resources override the defaults chosen above
        customResources.imageRes()?.let {
            binding.image.setImageResource(it)
        }
        customResources.titleRes()?.let {
            binding.title.text = context.getString(it)
        }
        customResources.secondaryTextRes()?.let {
            // The secondary text override goes into actionText, and the subtitle has no override,
            // so it always keeps its branch default.
            binding.actionText.text = context.getString(it)
        }
        customResources.buttonRes()?.let {
            binding.secondaryButton.text = context.getString(it)
        }
        // This runs after buttonRes, so when both are present this label is the one left on the
        // secondary button.
        customResources.buttonTextRes()?.let {
            binding.secondaryButton.text = context.getString(it)
        }

        // The guard lets repeated calls update an already visible dialog in place instead of
        // showing it again.
        if (isShowing.not()) {
            show()
        }
    }

    private fun onPrimaryClick(callback: () -> Unit, dialog: MissingPreconditionsDialog, view: View) {
        // The callback runs while the dialog is still showing, and dismiss follows it.
        callback.invoke()
        dialog.dismiss()
    }

    private fun onSecondaryClick(callback: () -> Unit, dialog: MissingPreconditionsDialog, view: View) {
        callback.invoke()
        dialog.dismiss()
    }
}
