/*
 * Draws a segmented progress bar: one horizontal dash per step along the bottom edge, with the
 * first stepSelected dashes in the selected color and the rest gray. setSteps and setCurrentStep
 * each store the value, then check it and redraw only if it passes the check. setSteps should be
 * called first, because the current step is checked against the stored total.
 */
package welroNia.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import feature.digital_fueling.R

class StepCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val stepSize = resources.getDimensionPixelSize(R.dimen.step_count_step_size)
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.step_count_selected)
        strokeWidth = resources.getDimensionPixelSize(R.dimen.step_count_stroke_width).toFloat()
        strokeCap = Paint.Cap.BUTT
    }
    private val unSelectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = resources.getDimensionPixelSize(R.dimen.step_count_stroke_width).toFloat()
        strokeCap = Paint.Cap.BUTT
    }

    /**
     * Stays 0 until setSteps is called, so nothing is drawn before then.
     */
    private var steps: Int = 0
    private var stepSelected: Int = 0


    private fun drawLine(c: Canvas, x1: Float, y1: Float, x2: Float, y2: Float, paint: Paint) {
        c.drawLine(x1, y1, x2, y2, paint)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returns early so that the division by steps below cannot divide by zero.
        if (steps == 0) return
        val steps = steps
        val size = width
        val circleTotalSize = steps * stepSize
        val freeSpace = size - circleTotalSize

        // Integer division, so any remainder pixels stay unused at the right edge.
        val intervals = freeSpace / steps
        // One dash per step, each ending stepSize before the end of its interval
        for (i in 0 until steps) {
            // Example: width 300, stepSize 20, steps 5 gives 200 free pixels and intervals of 40,
            // so dashes run 0–20, 40–60, 80–100 and so on, each 20 long with 20-pixel gaps.
            val beginSpace = i * intervals
            val finalSpace = if (beginSpace == 0) {
                intervals - stepSize
            } else {
                ((i + 1) * intervals) - stepSize
            }

            // Drawn at y = height, the view's bottom edge.
            drawLine(
                canvas,
                beginSpace.toFloat(),
                height.toFloat(),
                finalSpace.toFloat(),
                height.toFloat(),
                if (i < stepSelected) selectedPaint else unSelectedPaint
            )

        }
    }

    /**
     * The check uses the stored total, so calling this before setSteps fails for any value above
     * 0.
     */
    fun setCurrentStep(currentStep: Int) {
        this.stepSelected = currentStep
        if (currentStep > steps) {
            throw IllegalArgumentException("current step: $currentStep can not be bigger than the total number of steps: $steps")
        }
        invalidate()
    }

    fun setSteps(steps: Int) {
        this.steps = steps
        if (steps > STEPS_LIMIT) {
            throw IllegalArgumentException("This view only supports $STEPS_LIMIT amount of steps, if you want to support more, please adapt the radius of the circles")
        }
        invalidate()
    }

    companion object {
        /**
         * Checked by setSteps.
         */
        private const val STEPS_LIMIT = 5
    }
}
