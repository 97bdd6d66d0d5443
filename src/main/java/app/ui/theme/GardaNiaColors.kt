package app.ui.theme

import androidx.compose.ui.graphics.Color
import common.design.compose.theme.BaseColors

/**
 * Exposes its background and content colours as BaseColors', so shared BaseColors code can read
 * either pair the same way.
 */
data class GardaNiaColors (
    private val backgroundColor: Color = Color.Unspecified,
    private val contentColor: Color = Color.Unspecified,
) : BaseColors() {
    override val background: Color
        get() = backgroundColor
    override val content: Color
        get() = contentColor

    /**
     * Overridden so logs name the component instead of the data class's default field dump.
     */
    override fun toString(): String =
        "GardaNia(background=$backgroundColor, content=$contentColor)"
}
