package no

import androidx.annotation.ColorRes

/**
 * The colours of a progress step's two segments, as colour resources.
 */
data class ColourPair(@ColorRes val startColour: Int, @ColorRes val endColour: Int)
