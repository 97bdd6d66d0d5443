package common.design.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Subclasses supply both colors as raw Long values; the two private defaults are never read here.
 */
abstract class BaseColors {
    private val defaultFirstColor: Color = Color.f()
    private val defaultSecondColor: Color = Color.f()

    abstract val firstColor: Long
    abstract val secondColor: Long
}
