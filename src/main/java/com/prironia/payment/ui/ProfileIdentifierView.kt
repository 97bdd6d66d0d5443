/*
 * A chip-style label that shows a default or a backup label, each with its own background, or
 * hides itself, depending on an Identifier.
 */
package com.prironia.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.prironia.R

class ProfileIdentifierView : AppCompatTextView {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Hidden uses GONE so the chip takes no space. The other two cases set VISIBLE again because
     * an earlier Hidden call may have collapsed the same view.
     */
    fun setDisplayedAttribute(identifier: Identifier) {
        if (identifier == Identifier.PrimaryIdentifier) {
            visibility = View.VISIBLE
            setText(R.string.cta_default)
            setBackgroundResource(R.drawable.ic_chip_default)
        } else if (identifier == Identifier.SecondaryIdentifier) {
            visibility = View.VISIBLE
            setText(R.string.payments_button_backup)
            setBackgroundResource(R.drawable.ic_chip_backup)
        } else if (identifier == Identifier.HiddenIdentifier) {
            visibility = View.GONE
        }
    }

    /**
     * These are stateless singletons, so the == checks above compare the same object instances.
     */
    sealed class Identifier {
        object PrimaryIdentifier : Identifier()

        object SecondaryIdentifier : Identifier()

        object HiddenIdentifier : Identifier()
    }
}
