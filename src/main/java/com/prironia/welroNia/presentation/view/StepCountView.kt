/*
 * Draws a row of equal horizontal segments along the bottom edge, colouring the first stepSelected
 * of them with the accent colour and the rest grey. Callers set the total with setSteps, then the
 * current step with setCurrentStep, which is checked against that total. Each setter redraws the
 * view.
 */
package com.prironia.welroNia.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.prironia.R

class StepCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val stepSize = resources.getDimensionPixelSize(R.dimen.step_size)
    private val selectedPaint: Paint
    private val unSelectedPaint: Paint
    private var stepSelected = 0
    private var steps = 0

    init {
        selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        selectedPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
        selectedPaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.step_stroke).toFloat()
        selectedPaint.strokeCap = Paint.Cap.BUTT

        unSelectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        unSelectedPaint.color = Color.GRAY
        unSelectedPaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.step_stroke).toFloat()
        unSelectedPaint.strokeCap = Paint.Cap.BUTT
    }

    private fun drawLine(
        canvas: Canvas,
        startX: Float,
        startY: Float,
        stopX: Float,
        stopY: Float,
        paint: Paint
    ) {
        canvas.drawLine(startX, startY, stopX, stopY, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Zero steps draws nothing and also avoids dividing by zero below.
        if (steps != 0) {
            // Integer maths: width 500, stepSize 10 and 4 steps give (500 - 40) / 4 = 115, so
            // segment 1 runs from 115 to 220, ending stepSize short of the next start.
            val partialWidth = (width - (stepSize * steps)) / steps
            val top = height
            (0 until steps).forEach {
                val startX = it * partialWidth
                val stopX = if (startX == 0) {
                    partialWidth - stepSize
                } else {
                    (it + 1) * partialWidth - stepSize
                }
                drawLine(
                    canvas,
                    startX.toFloat(), top.toFloat(),
                    stopX.toFloat(), top.toFloat(),
                    if (it < stepSelected) selectedPaint else unSelectedPaint
                )
            }
        }
    }

    fun setCurrentStep(current: Int) {
        stepSelected = current
        // A current value equal to steps is allowed and fills every segment.
        if (current > steps) {
            throw IllegalArgumentException("current step: $current can not be bigger than the total number of steps: $steps")
        }
        invalidate()
    }

    fun setSteps(steps: Int) {
        this.steps = steps
        // At most STEPS_LIMIT, which is 5, steps are accepted.
        if (steps > STEPS_LIMIT) {
            throw IllegalArgumentException("This view only supports $STEPS_LIMIT amount of steps, if you want to support more, please adapt the radius of the circles")
        }
        invalidate()
    }

    companion object {
        private const val STEPS_LIMIT = 5
    }
}
