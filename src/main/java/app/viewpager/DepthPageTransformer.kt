/*
 * ViewPager2 transform that layers pages by distance and stacks the following pages behind the
 * current one.
 */
package app.viewpager

import android.view.View

import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class DepthPageTransformer(
    private val offscreenPageLimit: Int,
) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Elevation drops with distance, so the page at position 0 draws on top.
        ViewCompat.setTranslationZ(page, -abs(position))

        // Scale is 1 at position 0, 0.86 at position 1 and 0.72 at position 2.
        val scaleFactor = 1 + SCALE_FACTOR * position

        // Following pages, up to the offscreen limit, shrink and slide back under the current page.
        if (position in 0f..(offscreenPageLimit - 1f)) {
            with(page) {
                scaleX = scaleFactor
                scaleY = scaleFactor
                // A page 1000 px wide at position 1 shifts by about -685 px, back over the current
                // page.
                translationX = -width / offset * position
            }
        } else {
            with(page) {
                translationX = 0f
                scaleX = 1f
                scaleY = 1f
            }
        }
    }

    companion object {
        private const val SCALE_FACTOR = -0.14f
        private const val offset = 1.46f
    }
}
