/*
 * RecyclerView that always draws full-strength top and bottom fading edges and never takes touch
 * gestures itself.
 */
package com.prironia.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewWithFadedEdges @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * A constant 1.0 ignores scroll position, so the fade shows even at the list's ends.
     */
    override fun getTopFadingEdgeStrength(): Float = 1.0f

    override fun getBottomFadingEdgeStrength(): Float = 1.0f

    // Touch input is ignored; the list is display-only
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning false declines every gesture, so user drag scrolling never starts.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
