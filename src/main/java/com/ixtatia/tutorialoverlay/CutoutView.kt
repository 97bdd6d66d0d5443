/*
 * Draws a tinted full-size layer and clears circular and rectangular holes in it, so views
 * underneath show through. The caller starts with resetCutouts, then adds shapes with
 * addUnmaskRect or addUnmaskCircle. The first shape added after a reset fixes cutoutCenter and
 * cutoutPadding until the next reset. onDraw fills the background colour, then erases each shape
 * with a CLEAR paint. Fading circles first get two wider MULTIPLY rings, so a lighter halo
 * surrounds the hole.
 */
package com.ixtatia.tutorialoverlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

class CutoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Rect compares by its coordinates, so a rectangle with the same bounds as one already stored
     * is kept only once.
     */
    private val rects = hashSetOf<Rect>()
    private val circles = hashSetOf<CutoutCircle>()

    private val cutoutCount: Int
        get() = rects.size + circles.size

    var cutoutPadding = 0
        private set

    private val background: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.tutorial_background)
    }

    private val unmaskPaint: Paint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val fadeOuterPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, android.R.color.white)
        isAntiAlias = true
        alpha = 240
        xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
    }

    private val fadeInnerPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, android.R.color.white)
        isAntiAlias = true
        alpha = 204
        xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Later shapes leave the center and padding unchanged, so layout code in TutorialView
     * positions its content around the first shape only.
     */
    private fun setCenter(x: Int, y: Int, padding: Int) {
        if (cutoutCenter == null) {
            cutoutCenter = Point(x, y)
            cutoutPadding = padding
        }
    }

    var cutoutCenter: Point? = null
        private set

    fun addUnmaskCircle(circle: CutoutCircle) {
        circles.add(circle)
        // The padding is the truncated diameter: a radius of 30.7f gives 30 * 2 = 60.
        setCenter(circle.centerX, circle.centerY, circle.radius.toInt() * 2)
        invalidate()
    }

    fun addUnmaskRect(rect: Rect, padding: Int) {
        rects.add(rect)
        setCenter(rect.centerX(), rect.centerY(), padding)
        invalidate()
    }

    fun hasCutouts() = cutoutCount > 0

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(background.color)

        rects.forEach {
            canvas.drawRect(it, unmaskPaint)
        }

        for (circle in circles) {
            // For radius 50, rings reach 60 and 70, and the clearing circle then erases the inner
            // 50, leaving two halo bands.
            if (circle.isFading) {
                canvas.drawCircle(circle.centerX.toFloat(), circle.centerY.toFloat(), circle.radius * 1.2f, fadeInnerPaint)
                canvas.drawCircle(circle.centerX.toFloat(), circle.centerY.toFloat(), circle.radius * 1.4f, fadeOuterPaint)
            }
            canvas.drawCircle(circle.centerX.toFloat(), circle.centerY.toFloat(), circle.radius, unmaskPaint)
        }
    }

    fun resetCutouts() {
        rects.clear()
        circles.clear()
        cutoutCenter = null
        invalidate()
    }

    init {
        // The software layer lets the CLEAR and MULTIPLY transfer modes combine with this view's
        // own pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    enum class Type {
        CIRCLE,
        RECTANGLE
    }

    /**
     * As a plain class it keeps identity equality, so every instance counts as a separate entry in
     * circles.
     */
    class CutoutCircle(val centerX: Int, val centerY: Int, val radius: Float, private val fading: Boolean) {
        val isFading: Boolean
            get() = fading
    }
}
