// Stand-in for the Usercentrics predefined UI's image view (the SDK is not served): an image,
// optionally with rounded top corners.
package com.usercentrics.sdk.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView

/**
 * After setCornerSettings, each draw is clipped to the view's bounds with rounded top corners;
 * before it, nothing is clipped.
 */
class UCImageView(context: Context) : AppCompatImageView(context) {

    class CornerSettings(val topLeftRadius: Float, val topRightRadius: Float)

    private var corners: CornerSettings? = null

    fun setImage(image: Drawable) = setImageDrawable(image)

    fun setCornerSettings(settings: CornerSettings) {
        corners = settings
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        corners?.let {
            val radii = floatArrayOf(it.topLeftRadius, it.topLeftRadius, it.topRightRadius, it.topRightRadius, 0f, 0f, 0f, 0f)
            canvas.clipPath(Path().apply {
                addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
            })
        }
        super.onDraw(canvas)
    }
}
