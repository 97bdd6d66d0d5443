package common.design.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Subclasses supply both colors; the two private defaults are never read here.
 */
abstract class BaseColors {
    private val defaultFirstColor: Color = Color.Unspecified
    private val defaultSecondColor: Color = Color.Unspecified

    abstract val background: Color
    abstract val content: Color
}
