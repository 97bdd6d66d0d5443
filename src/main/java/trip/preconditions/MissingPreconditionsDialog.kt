/*
 * Shows a dialog that cannot be cancelled and explains one unmet rental precondition.
 * showMissingPreconditions picks a single precondition from the list and fills the icon, detail,
 * badge, title and action-button label from built-in resources. It then lets each non-null custom
 * resource override one of those views, and shows the dialog if it is hidden. The two button
 * setters attach handlers that run the caller's callback and then dismiss the dialog, so a caller
 * must set them for the dialog to close.
 */
package trip.preconditions

import android.content.Context
import core.base.R
import app.ui.binding2.ActionRowBinding
import extensions.bind
import extensions.layoutInflater
import view.dialog.BaseDialog

class MissingPreconditionsDialog(context: Context) : BaseDialog(context) {

  private val binding = ActionRowBinding.inflate(context.layoutInflater).bind(this)

  init {
    // Back presses and outside taps do nothing, so only the two button handlers close the dialog.
    setCancelable(false)
  }

  fun showMissingPreconditions(mode: PreconditionsMode, rentalPreconditions: List<RentalPrecondition>, customResources: PreconditionRequestResources) {
    val binding = binding
    // The when has no else branch, so any new RentalPrecondition value needs its own branch here.
    when (rentalPreconditions.highestPriority()) {
      RentalPrecondition.BLUETOOTH_PERMISSIONS -> {
        binding.icon.setImageResource(R.drawable.a)
        binding.detail.text = context.getString(R.string.d)
        binding.badge.text = context.getString(R.string.h)
        binding.title.text = context.getString(R.string.g)
        binding.actionButton.text = context.getString(R.string.l)
      }

      RentalPrecondition.LOCATION_PERMISSION -> {
        binding.icon.setImageResource(R.drawable.o)
        binding.detail.text = context.getString(R.string.v)
        binding.badge.text = context.getString(R.string.w)
        binding.title.text = context.getString(
          when (mode) {
            PreconditionsMode.BLE -> R.string.t

            PreconditionsMode.LOCATION -> R.string.u
          }
        )
        binding.actionButton.text = context.getString(R.string.l)
      }

      RentalPrecondition.BLUETOOTH -> {
        binding.icon.setImageResource(R.drawable.a)
        binding.detail.text = context.getString(R.string.d)
        binding.badge.text = context.getString(R.string.e)
        binding.title.text = context.getString(R.string.c)
        binding.actionButton.text = context.getString(R.string.f)
      }

      RentalPrecondition.LOCATIONS -> {
        binding.icon.setImageResource(R.drawable.o)
        binding.detail.text = context.getString(R.string.q)
        binding.badge.text = context.getString(R.string.r)
        binding.title.text = context.getString(
          when (mode) {
            PreconditionsMode.BLE -> R.string.p

            PreconditionsMode.LOCATION -> R.string.u
          }
        )
        binding.actionButton.text = context.getString(R.string.s)
      }
    }

    customResources.imageResource?.also {
      binding.icon.setImageResource(it)
    }

    customResources.body?.also {
      binding.detail.text = context.getString(it)
    }

    customResources.title?.also {
      binding.title.text = context.getString(it)
    }

    // Both hint and enableButton write the action-button label, and enableButton runs later. So if
    // both are set, enableButton's text wins.
    customResources.hint?.also {
      binding.actionButton.text = context.getString(it)
    }

    customResources.enableButton?.also {
      binding.actionButton.text = context.getString(it)
    }

    // Calling again while the dialog is visible only refreshes its contents.
    if (!isShowing) {
      show()
    }
  }

  fun setPrimaryButton(mode: DialogDismissMode, callback: () -> Unit) {
    // The subtitle view serves as the primary button, and its label depends on the dismiss mode.
    binding.subtitle.setText(
      when (mode) {
        DialogDismissMode.Simple -> R.string.i
        DialogDismissMode.ToMap -> R.string.b
      }
    )
    // The callback runs before dismiss. Calling this again replaces the earlier listener.
    binding.subtitle.setOnClickListener {
      callback.invoke()
      dismiss()
    }
  }

  fun setSecondaryButton(callback: () -> Unit) {
    binding.actionButton.setOnClickListener {
      callback.invoke()
      dismiss()
    }
  }

  enum class DialogDismissMode {
    Simple,
    ToMap
  }
}
