/*
 * Draws a white triangle that fills the view's bounds, with its flat edge along the top and its
 * apex at the bottom centre. It can flip this by rotating the whole view. The isDrawnOnTop
 * styleable attribute, read once at construction, selects the flip.
 */
package map.panel.ui.vehicle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import core.views.R

class VehicleIncentiveTooltipTriangle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val triangleColor = ContextCompat.getColor(context, android.R.color.white)
    private val paint = Paint().apply { color = triangleColor }
    private val reusablePath = Path()
    private val isDrawnOnTop: Boolean

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.VehicleIncentiveTooltipTriangle)
        isDrawnOnTop = typedArray.getBoolean(R.styleable.VehicleIncentiveTooltipTriangle_isDrawnOnTop, false)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        reusablePath.reset()
        reusablePath.moveTo(0f, 0f)
        reusablePath.lineTo(width.toFloat(), 0f)
        reusablePath.lineTo(width.toFloat() / 2, height.toFloat())
        reusablePath.close()

        canvas.save()
        canvas.drawPath(reusablePath, paint)
        canvas.restore()

        // When isDrawnOnTop is set, the view turns 180 degrees so the apex points up; otherwise
        // any rotation already set on the view is kept.
        rotation = if (isDrawnOnTop) {
            180f
        } else {
            rotation
        }
    }
}
