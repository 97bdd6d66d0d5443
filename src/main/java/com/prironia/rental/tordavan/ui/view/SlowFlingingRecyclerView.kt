/*
 * Slows flings to half the requested velocity and consumes touches while disabled, with setEnabled
 * keeping the ignore flag opposite to the enabled state.
 */
package com.prironia.rental.tordavan.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class SlowFlingingRecyclerView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RecyclerView(context, attrs, defStyle) {

    private val velocity = 0.5f
    private var ignoreTouchEvents = false

    /**
     * Each axis is scaled before the base fling, so 3000 px/s becomes 1500, and any fraction is
     * truncated toward zero.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return super.fling(
            (velocityX * velocity).toInt(),
            (velocityY * velocity).toInt()
        )
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Returning true consumes the event, so no scrolling happens.
        if(ignoreTouchEvents) {
            return true
        }

        return super.onTouchEvent(e)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        ignoreTouchEvents = !enabled
    }
}
