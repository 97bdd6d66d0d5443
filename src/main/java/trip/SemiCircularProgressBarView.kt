/*
 * Draws a 300-degree arc gauge: a full track arc with an indicator arc on top whose sweep grows
 * with progress out of 100. The setters change a paint or the progress and request a redraw.
 */
package trip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import core.base.R

class SemiCircularProgressBarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

  private val margin = resources.getDimension(R.dimen.progress_stroke_width)
  private val trackPaint = createProgressPaint()
  private val indicatorPaint = createProgressPaint()
  private var progress = 0
  private var rectangle: RectF? = null

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // Built once from the size at the first draw and then reused; the inset by the stroke width
    // keeps the stroke inside the view.
    if (rectangle == null) {
      rectangle = RectF(
        0f + margin,
        0f + margin,
        width - margin,
        height - margin,
      )
    }
    rectangle?.let {
      // Caps progress at 100 and scales it to the sweep: 50 gives 150 degrees, and 120 gives 300.
      val progressBarValue = progress.toFloat().coerceAtMost(CANVAS_PERCENTAGE) / CANVAS_PERCENTAGE * SEMI_CIRCLE_END_ANGLE

      // Angles run clockwise from three o'clock, so starting at 120 and sweeping 300 ends at 60,
      // leaving the gap at the bottom. The track is drawn first so the indicator paints over it.
      canvas.drawArc(it, SEMI_CIRCLE_START_ANGLE, SEMI_CIRCLE_END_ANGLE, false, trackPaint)
      canvas.drawArc(it, SEMI_CIRCLE_START_ANGLE, progressBarValue, false, indicatorPaint)
    }
  }

  fun setIndicatorColor(color: Int) {
    indicatorPaint.color = color
    // postInvalidate lets these setters be called from threads other than the UI thread.
    postInvalidate()
  }

  fun setProgress(progress: Int) {
    this.progress = progress
    postInvalidate()
  }

  fun setTrackColor(color: Int) {
    trackPaint.color = color
    postInvalidate()
  }

  private fun createProgressPaint() = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    strokeCap = Paint.Cap.ROUND
    strokeWidth = resources.getDimensionPixelSize(R.dimen.progress_stroke_width).toFloat()
  }

  private companion object {
    const val CANVAS_PERCENTAGE = 100f
    const val SEMI_CIRCLE_END_ANGLE = 300f
    const val SEMI_CIRCLE_START_ANGLE = 120f
  }
}
