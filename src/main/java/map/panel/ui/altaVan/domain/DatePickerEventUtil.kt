/*
 * Marks PreselectStartDate, ConfirmEvent and ResetEvent as terminal date picker events; every
 * other event, CancelEvent included, is not.
 */
package map.panel.ui.altaVan.domain

import android.annotation.SuppressLint

@SuppressLint("MissingDoc")
fun DatePickerEvent.isTerminal(): Boolean {
    return when(this) {
        is DatePickerEvent.PreselectStartDate -> true
        is DatePickerEvent.ConfirmEvent -> true
        is DatePickerEvent.ResetEvent -> true
        else -> false
    }
}
