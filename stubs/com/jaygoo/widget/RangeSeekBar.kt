// Stand-in for the jaygoo RangeSeekBar library (JitPack only, not served): a two-thumb range bar
// over 0..100. A touch moves the nearer thumb (the left one never passes the right one), and the
// listener hears the start, each change and the end of the drag.
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A two-thumb bar over a fixed 0 to 100: ACTION_DOWN picks the nearer thumb, and each move clamps
 * that thumb so the left never passes the right. Every change, including a setProgress call with
 * isFromUser false, reaches the listener through update(). Unlike the jaygoo library, it reads no
 * rsb_ XML attributes and offers no setRange.
 */
class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var leftValue = MIN
        private set
    var rightValue = MAX
        private set
    private var listener: OnRangeChangedListener? = null
    private var draggingLeft = true
    private val track = Paint().apply { color = Color.LTGRAY; strokeWidth = 8f }
    private val range = Paint().apply { color = Color.rgb(0, 120, 215); strokeWidth = 8f }

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    fun setProgress(left: Float, right: Float) {
        update(left, right, isFromUser = false)
    }

    private fun update(left: Float, right: Float, isFromUser: Boolean) {
        rightValue = right.coerceIn(MIN, MAX)
        leftValue = left.coerceIn(MIN, rightValue)
        listener?.onRangeChanged(this, leftValue, rightValue, isFromUser)
        invalidate()
    }

    private fun valueAt(x: Float): Float {
        val usable = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        return ((x - paddingLeft) / usable * (MAX - MIN) + MIN).coerceIn(MIN, MAX)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val value = valueAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                draggingLeft = abs(value - leftValue) <= abs(value - rightValue)
                listener?.onStartTrackingTouch(this, draggingLeft)
                move(value)
            }
            MotionEvent.ACTION_MOVE -> move(value)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                move(value)
                listener?.onStopTrackingTouch(this, draggingLeft)
            }
        }
        return true
    }

    private fun move(value: Float) {
        if (draggingLeft) update(minOf(value, rightValue), rightValue, true)
        else update(leftValue, maxOf(value, leftValue), true)
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        val start = paddingLeft.toFloat()
        val span = (width - paddingLeft - paddingRight).toFloat()
        canvas.drawLine(start, y, start + span, y, track)
        canvas.drawLine(start + span * leftValue / MAX, y, start + span * rightValue / MAX, y, range)
        canvas.drawCircle(start + span * leftValue / MAX, y, THUMB_RADIUS, range)
        canvas.drawCircle(start + span * rightValue / MAX, y, THUMB_RADIUS, range)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((THUMB_RADIUS * 4).toInt(), heightMeasureSpec))
    }

    private companion object {
        const val MIN = 0f
        const val MAX = 100f
        const val THUMB_RADIUS = 16f
    }
}
