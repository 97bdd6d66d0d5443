package view.dialog

import android.widget.Button

/**
 * Lens to hold view references of a dialog after it has been created.
 */
interface DialogButtons {
    /**
     * Read only after the dialog has been created.
     */
    val positiveButton: Button
    val negativeButton: Button
}
