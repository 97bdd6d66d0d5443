/*
 * Fills a right triangle whose corners are the view's top-right, bottom-left and bottom-right. The
 * corner points come from the measured size once, just before the first draw. After that, collapse
 * only moves the top corner, and onDraw rebuilds the path from the three stored points on every
 * draw.
 */
package com.prironia.menu.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnPreDraw

/**
 * Draws a white triangle along the right and bottom edges; [collapse] moves its top corner down.
 */
class ResizeLineView : View {

    /**
     * The paint keeps its default fill style, so the closed path is filled in white with smoothed
     * edges.
     */
    private val paint = Paint().apply {
        color = Color.WHITE
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private val path = Path()
    private val topPoint = Point()
    private val leftPoint = Point()
    private val bottomPoint = Point()

    constructor(context: Context?) : super(context) {
        // Width and height are still 0 in a constructor, so the corners are set just before the
        // next draw, when the size is known.
        doOnPreDraw {
            init()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        doOnPreDraw {
            init()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        doOnPreDraw {
            init()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        doOnPreDraw {
            init()
        }
    }

    /**
     * This is the only place the left and bottom corners are set, so a later size change leaves
     * them at the old size unless init runs again.
     */
    internal fun init() {
        topPoint.set(width, 0)
        leftPoint.set(0, height)
        bottomPoint.set(width, height)
        invalidate()
    }

    /**
     * Offset is a fraction of the height: with height 200, offset 0.25 puts the top corner at y
     * 50, 0 restores the full triangle and 1 flattens it onto the bottom edge.
     */
    fun collapse(offset: Float) {
        val height = (height * offset).toInt()
        topPoint.set(width, height)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is reset so each draw starts from empty; the last lineTo returns to the top
        // corner and closes the triangle.
        path.reset()
        path.moveTo(topPoint.x.toFloat(), topPoint.y.toFloat())
        path.lineTo(leftPoint.x.toFloat(), leftPoint.y.toFloat())
        path.lineTo(bottomPoint.x.toFloat(), bottomPoint.y.toFloat())
        path.lineTo(topPoint.x.toFloat(), topPoint.y.toFloat())
        canvas.drawPath(path, paint)
    }
}
