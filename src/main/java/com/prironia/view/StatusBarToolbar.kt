/*
 * Lets a toolbar draw beneath a transparent status bar while keeping its content below it. Outside
 * the layout editor, construction turns the host activity edge-to-edge, and the first inset
 * dispatch adds the top value from getInsets to a fixed height and to the top padding, once only.
 */
package com.prironia.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import sysalio.velbetia.sdk.insets.getInsets
import com.prironia.utils.extension.enableEdgeToEdge
import com.prironia.utils.extension.getActivity
import com.prironia.utils.extension.setTransparentStatusBar
import com.ixrerex.nv.R

class StatusBarToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = R.attr.toolbarStyle
) : ColoredToolbar(context, attrs, defStyle) {

    /**
     * Stops later dispatches from adding the inset again and growing the toolbar each time.
     */
    private var consumedInset = false

    init {
        if (!isInEditMode) {
            with(context.getActivity()) {
                setTransparentStatusBar()
                enableEdgeToEdge()
            }
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (!consumedInset) {
            val windowInsets = insets.getInsets()
            consumedInset = true
            val lp = layoutParams
            // WRAP_CONTENT and MATCH_PARENT are negative constants, so only a fixed height grows:
            // 168 with a top inset of 72 becomes 240.
            if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT && lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                lp.height += windowInsets.top
            }
            // Reassigning the params requests a layout so the new height applies.
            layoutParams = lp
            setPadding(paddingLeft, paddingTop + windowInsets.top, paddingRight, paddingBottom)
        }
        return super.onApplyWindowInsets(insets)
    }
}
