/*
 * A FrameLayout that pushes its content below the status bar by adding the top system inset to its
 * own top padding.
 */
package com.prironia.view

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout
import sysalio.velbetia.sdk.views.getSystemInsets

open class NotBehindStatusBarFrameLayout : FrameLayout {

    private var consumedInset = false

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Insets can be dispatched many times. The flag makes the padding grow only once, so later
        // inset changes are not applied.
        if (!consumedInset) {
            val systemInsets = insets.getSystemInsets()
            consumedInset = true
            setPadding(paddingLeft, paddingTop + systemInsets.top, paddingRight, paddingBottom)
        }
        return super.onApplyWindowInsets(insets)
    }

    constructor(context: Context) : super(context) { }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { }

}
