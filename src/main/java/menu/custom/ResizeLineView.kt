/*
 * Draws a filled white right triangle with its right angle at the view's bottom-right corner and
 * its long side running from the bottom-left corner up to a top point on the right edge. The
 * points are set once the view has a size, just before the first draw. collapse then moves the top
 * point down, and onDraw rebuilds the path from the three points on every draw.
 */
package menu.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnPreDraw

class ResizeLineView : View {
    private val paint = Paint().apply {
        color = Color.WHITE
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private val path = Path()
    private val topPoint = Point()
    private val leftPoint = Point()
    private val bottomPoint = Point()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        // Set up the points once the size is known, right before the first draw
        doOnPreDraw { init() }
    }

    private fun init() {
        topPoint.set(width, 0)
        leftPoint.set(0, height)
        bottomPoint.set(width, height)

        invalidate()
    }

    /**
     * @param offset From 0 to 1 (from fully expanded to fully collapsed).
     */
    fun collapse(offset: Float) {
        // Example: a height of 200 and an offset of 0.25 put the top point at y 50. An offset of 1
        // moves it onto the bottom point, which flattens the triangle onto the bottom edge.
        val collapsedHeight = (height * offset).toInt()
        topPoint.set(width, collapsedHeight)

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path.apply {
            // Clearing the previous outline keeps shapes from piling up across draws.
            reset()
            moveTo(topPoint.x.toFloat(), topPoint.y.toFloat())
            lineTo(leftPoint.x.toFloat(), leftPoint.y.toFloat())
            lineTo(bottomPoint.x.toFloat(), bottomPoint.y.toFloat())
            lineTo(topPoint.x.toFloat(), topPoint.y.toFloat())
        }

        canvas.drawPath(path, paint)
    }
}
