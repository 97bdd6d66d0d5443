/*
 * Draws a progress gauge as two arcs on the same oval: a full track arc and an indicator arc whose
 * sweep grows with the progress value. Both paints are built the same way and differ only in the
 * colors set by the two color setters. The oval is built on the first draw, and every setter
 * requests a redraw.
 */
package com.prironia.trip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import sysalio.velbetia.sdk.o60.g
import com.prironia.R

/**
 * Displays a circle arc with progress indicator and a track background
 */
class SemiCircularProgressBarView : View {
    private val backgroundPaint = createFuelProgressPaint()
    private val mainPaint = createFuelProgressPaint()
    private var rectangle: RectF? = null
    private var progress: Int = 0
    /**
     * Insets the oval by one stroke width on every side, so the stroke, which is drawn centered on
     * the oval's edge, stays inside the view.
     */
    private val margin: Float

    private companion object {
        const val CANVAS_PERCENTAGE = 100F
        const val SEMI_CIRCLE_START_ANGLE = 120F
        const val SEMI_CIRCLE_END_ANGLE = 300F
    }

    private fun createFuelProgressPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = resources.getDimensionPixelSize(R.dimen.big_stroke).toFloat()
        return paint
    }

    init {
        margin = resources.getDimension(R.dimen.big_stroke)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Built only once, from the view size at the first draw.
        if (rectangle == null) {
            rectangle = RectF(
                margin,
                margin,
                (width - margin),
                (height - margin)
            )
        }

        rectangle?.let {

            // Sets the percent of arc to be drawn. Represents <progress>% of the 300º arc starting at 120º
            val clamped = g.d(progress.toFloat(), CANVAS_PERCENTAGE) / CANVAS_PERCENTAGE
            // The sweep is 300 times the fraction, so a fraction of 0.5 gives a 150-degree
            // indicator.
            val arcLength = SEMI_CIRCLE_END_ANGLE * clamped

            // draw background
            canvas.drawArc(it, SEMI_CIRCLE_START_ANGLE, SEMI_CIRCLE_END_ANGLE, false, backgroundPaint)

            // draw main with progress
            canvas.drawArc(it, SEMI_CIRCLE_START_ANGLE, arcLength, false, mainPaint)
        }
    }

    fun setIndicatorColor(color: Int) {
        mainPaint.color = color
        // postInvalidate can be called from a thread other than the UI thread.
        postInvalidate()
    }

    fun setTrackColor(color: Int) {
        backgroundPaint.color = color
        postInvalidate()
    }

    /**
     * Sets the progress in percent and redraws the view.
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        postInvalidate()
    }
}
