/*
 * Sets the dialog message from styled Spanned text, returning the builder.
 */
package ui.builders

import android.text.Spanned

interface SpannedMessageSetter<T : DialogBuilder<*>> {

    fun setSpannedMessage(spanned: Spanned): T
}
