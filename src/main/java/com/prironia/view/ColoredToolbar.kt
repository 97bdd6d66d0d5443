/*
 * Sets a toolbar's background once, at construction, to the color the current theme resolves for
 * the status bar attribute.
 */
package com.prironia.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.Toolbar
import com.ixrerex.nv.R

/**
 * A Toolbar whose background takes the theme's status bar color.
 */
open class ColoredToolbar : Toolbar {
    /**
     * Without an explicit style, the two-argument form falls back to the theme's toolbarStyle.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, R.attr.toolbarStyle)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setBackgroundColor(readStatusBarColor(context))
    }

    companion object {
        private fun readStatusBarColor(context: Context): Int {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.statusBarColor, typedValue, true)
            // With resolveRefs true, references are followed so data holds the final color value.
            return typedValue.data
        }
    }
}
