/*
 * Adds a neutral button labelled by a string resource, with an optional click listener, and
 * returns the builder for chaining.
 */
package ui.builders

import android.content.DialogInterface
import androidx.annotation.StringRes

interface NeutralButtonSetter<T : DialogBuilder<*>> {

    fun setNeutralButton(
        @StringRes stringId: Int,
        listener: ((dialogInterface: DialogInterface, which: Int) -> Unit)?
    ): T
}
