/*
 * Frame layout that keeps its content below the status bar by adding the status-bar top inset to
 * its top padding once, then passes the insets on to its children unchanged.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import commonutils.extension.getInsetsByType

open class NotBehindStatusBarFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    private var consumedInset = false

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Insets can be dispatched many times, and the flag stops the padding from growing each
        // time: a top padding of 8 with a 24 px bar becomes 32 once and stays 32.
        if (!consumedInset) {
            val statusBarInsets = insets.getInsetsByType(WindowInsetsCompat.Type.statusBars())
            consumedInset = true
            setPadding(paddingLeft, paddingTop + statusBarInsets.top, paddingRight, paddingBottom)
        }
        return super.onApplyWindowInsets(insets)
    }
}
