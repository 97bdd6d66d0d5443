/*
 * Adds a string-resource-labelled action button with an optional click listener, returning the
 * builder.
 */
package ui.builders

import android.content.DialogInterface
import androidx.annotation.StringRes

interface ActionButtonSetter<T : DialogBuilder<*>> {

    fun setActionButton(
        @StringRes stringId: Int,
        listener: ((dialogInterface: DialogInterface, which: Int) -> Unit)?
    ): T
}
