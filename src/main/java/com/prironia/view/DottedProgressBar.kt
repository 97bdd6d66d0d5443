/*
 * Draws a centered row of dotCount dots with a highlight that moves across them in a loop. A
 * ValueAnimator steps index from 0 to dotCount + 1, and each new value triggers a redraw. onDraw
 * paints the dot at index fully opaque, the one before it at medium alpha and the rest faint. Dot
 * size follows the measured height, and the animation starts at construction, stops on detach and
 * restarts on reattach only if it was running.
 */
package com.prironia.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import com.ixrerex.nv.R

class DottedProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Highlighted dot; at dotCount or dotCount + 1 no dot is full, so the highlight runs off the
     * end before the loop restarts.
     */
    private var index: Int = 0
    private val margin = context.resources.getDimensionPixelSize(2131165339)
    private var radius = 0f
    private val paintFill: Paint
    private val paintMedium: Paint
    private val paint: Paint

    private val typeValue: TypedValue
    private var dotCount: Int = 3
    private val mediumAlpha: Int = 150
    private val inactiveAlpha: Int = 80

    private lateinit var dotAnimator: ValueAnimator

    private var resumeOnAttach = false

    private val animationDurationMillis : Long = 600

    init {

        typeValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorPrimary, typeValue, true)
        val color = typeValue.data

        stateListAnimator = null

        paintFill = Paint(Paint.ANTI_ALIAS_FLAG)
        paintFill.style = Paint.Style.FILL
        paintFill.color = color

        paintMedium = Paint(Paint.ANTI_ALIAS_FLAG)
        paintMedium.style = Paint.Style.FILL
        paintMedium.color = color
        paintMedium.alpha = mediumAlpha

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = color
        paint.alpha = inactiveAlpha

        start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Centers the row: for width 200, radius 10, margin 8 and 3 dots, the leftover space is
        // 124, so the first center is 72, then 100 and 128.
        val availableWidth = width.toFloat() - 2 * dotCount * radius - (dotCount - 1) * margin
        val centerX = availableWidth / 2 + radius
        val centerY = height / 2

        var x = centerX
        // The range includes dotCount but that pass is skipped, so exactly dotCount dots are
        // drawn.
        for (i in 0..dotCount) {
            if (i == dotCount) continue
            when (i) {
                this.index       -> canvas.drawCircle(x, centerY.toFloat(), radius, paintFill)
                this.index - 1   -> canvas.drawCircle(x, centerY.toFloat(), radius, paintMedium)
                else             -> canvas.drawCircle(x, centerY.toFloat(), radius, paint)
            }
            x += 2 * radius + margin
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Dot diameter is a third of the padded height, taken from the spec's size regardless of
        // its mode.
        radius = (MeasureSpec.getSize(heightMeasureSpec) - paddingBottom - paddingTop) / 6f

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    fun start() {
        // Each call builds a fresh animator and stores it in the field only after starting it;
        // stop acts on that stored one.
        val dotAnimator = ValueAnimator.ofInt(0, dotCount + 1)

        dotAnimator.interpolator = LinearInterpolator()
        dotAnimator.repeatMode = ValueAnimator.RESTART
        dotAnimator.repeatCount = ValueAnimator.INFINITE
        dotAnimator.duration = animationDurationMillis

        dotAnimator.addUpdateListener { valueAnimator ->
            val prev = index
            val new = valueAnimator.animatedValue
            if (new != prev) {
                index = new as Int
                invalidate()
            }
        }

        dotAnimator.start()

        this.dotAnimator = dotAnimator
    }

    fun stop() {
        dotAnimator.removeAllUpdateListeners()
        dotAnimator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Remembers whether the animator was running so that reattaching resumes it only in that
        // case.
        resumeOnAttach = dotAnimator.isStarted
        if (resumeOnAttach) stop()
        super.onDetachedFromWindow()
    }
}
