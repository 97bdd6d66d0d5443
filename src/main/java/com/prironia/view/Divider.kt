/*
 * A purely decorative view that never handles touches, never takes focus and reports an empty hit
 * area. It mirrors its parent's drawable state and adds its own checked state, so its background
 * drawable can change with both. Each constructor applies the same three settings.
 */
package com.prironia.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable

class Divider : View, Checkable {

    private var checked: Boolean = false


    constructor(context: Context) : super(context) {
        // Mirroring the parent's state lets the background follow the parent's pressed and
        // selected states.
        isDuplicateParentStateEnabled = true
        isFocusable = false
        isFocusableInTouchMode = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isDuplicateParentStateEnabled = true
        isFocusable = false
        isFocusableInTouchMode = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        isDuplicateParentStateEnabled = true
        isFocusable = false
        isFocusableInTouchMode = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = false

    /**
     * Returning false here means the view never consumes an event, so touches go to the parent
     * instead.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean = false

    override fun getHitRect(outRect: Rect) = outRect.set(0, 0, 0, 0)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        background?.let {
            // After the default drawing, the background is drawn again with its bounds set
            // explicitly to the view's current size.
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(flag: Boolean) {
        // The drawable state is refreshed so the background redraws with the new checked value.
        checked = flag
        refreshDrawableState()
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (checked) {
            // One extra slot is reserved so that state_checked can be merged into the array.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, STATE_CHECKED)
            return drawableState
        } else {
            return super.onCreateDrawableState(extraSpace)
        }
    }

    companion object {
        private val STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
    }
}
