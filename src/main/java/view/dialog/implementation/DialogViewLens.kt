/*
 * Resolves buttons inside an already inflated dialog with a view lookup on every property access,
 * caching nothing.
 */
package view.dialog.implementation

import android.app.Dialog
import android.widget.Button
import vehicle.panel.api.VehicleDialogHost
import vehicle.panel.api.VehicleDialogPanel
import core.base.R
import view.ButtonWithLoading

// Looks up the dialog's buttons by their fixed view ids.
class DialogViewLens(
    private val dialog: Dialog,
) : VehicleDialogPanel,
    VehicleDialogHost {
    /**
     * Returns null when no view carries that id, while the two Button properties below throw
     * IllegalArgumentException instead.
     */
    override fun getLoadingButton(): ButtonWithLoading? =
        dialog.findViewById(R.id.loadingButton)

    override val positiveButton: Button
        get() = dialog.findViewById(R.id.positiveButton)
            ?: throw IllegalArgumentException("Can't apply CustomIdsDialogLens to $dialog")

    override val negativeButton: Button
        get() = dialog.findViewById(R.id.negativeButton)
            ?: throw IllegalArgumentException("Can't apply CustomIdsDialogLens to $dialog")
}
