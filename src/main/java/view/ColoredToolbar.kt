/*
 * Sets the toolbar's background to the status bar color resolved from the current theme, once, at
 * construction. The attrs argument is non-null, so the view needs an AttributeSet.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.R
import androidx.appcompat.widget.Toolbar

/**
 * Toolbar view that will set its background color as the status bar color.
 */
open class ColoredToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = R.attr.toolbarStyle) : Toolbar(context, attrs, defStyle) {

    companion object {
        /**
         * With resolveRefs true, a theme reference is followed to its final value, and data then
         * holds the packed color int.
         */
        private fun Context.getStatusBarColor(): Int {
            val typedValue = TypedValue()
            this.theme.resolveAttribute(
                android.R.attr.statusBarColor,
                typedValue,
                true
            )
            return typedValue.data
        }
    }

    init {
        setBackgroundColor(context.getStatusBarColor())
    }
}
