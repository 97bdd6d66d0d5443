package map.panel.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import animation.PanelHandInterpolator
import feature.map.panel.R
import kotlin.math.max
import kotlin.math.min

/**
 * View with panel drag hand.
 */
class PanelHandView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.ic_panel_drag_hand)
        scaleType = ImageView.ScaleType.CENTER
    }

    /**
     * Updates hand current alpha depending on provided offset.
     */
    fun updateAlphaForOffset(offset: Float) {
        // Offsets outside 0.7..0.9 are clamped, so the hand is fully at one end below 0.7 and at
        // the other above 0.9.
        val clampedOffset = min(MAX_ENTRY, max(SLIDING_ENTRY, offset))
        // Maps 0.9 to 0 and 0.7 to 1; e.g. offset 0.8 gives (0.9 - 0.8) / 0.2 = 0.5 before
        // interpolation.
        val fraction = (MAX_ENTRY - clampedOffset) / (MAX_ENTRY - SLIDING_ENTRY)
        alpha = INTERPOLATOR.getInterpolation(fraction)
    }

    companion object {
        /** At which offset slide-in starts. */
        private const val SLIDING_ENTRY = 0.7f
        /** At which offset slide-in ends. */
        private const val MAX_ENTRY = 0.9f
        private val INTERPOLATOR = PanelHandInterpolator()
    }
}
