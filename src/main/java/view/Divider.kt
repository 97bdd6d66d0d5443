/*
 * Provides a view that draws its background and ignores touches. It takes its pressed and checked
 * state from its parent and also supports being checked directly. When checked, it adds
 * state_checked to its drawable state, so a state-list background can change its look.
 */
package view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable

/**
 * Simple divider that does not respond to or intercept any touch events.
 */
class Divider : View, Checkable {

    private var checked = false

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // Copies the parent's drawable state, such as pressed or checked, so the divider
        // highlights together with its row.
        isDuplicateParentStateEnabled = true
        isFocusable = false
        isFocusableInTouchMode = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false here and in dispatchTouchEvent lets every touch fall through to the
        // parent or to sibling views.
        return false
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState: IntArray

        if (checked) {
            // Reserves one extra slot, so the merged state_checked fits in the array.
            drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, STATE_CHECKED)
        } else {
            drawableState = super.onCreateDrawableState(extraSpace)
        }

        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun getHitRect(outRect: Rect) {
        // An empty hit rectangle keeps the parent's hit testing from ever selecting this view.
        outRect.setEmpty()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val background = this.background

        if (background == null) {
            return
        }

        // Draws the background again, stretched to the view's current width and height, on top of
        // what super drew.
        background.setBounds(0, 0, width, height)
        background.draw(canvas)
    }

    companion object {
        private val STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
    }
}
