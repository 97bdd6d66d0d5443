package app.ui.theme

import androidx.compose.ui.graphics.Color
import common.design.compose.theme.BaseColors

/**
 * Exposes background as firstColor and content as secondColor, so shared BaseColors code can read
 * either pair the same way.
 */
data class GardaNiaColors (
    private val backgroundColor: Color = Color.f(),
    private val contentColor: Color = Color.f(),
) : BaseColors() {
    override val firstColor: Color
        get() = backgroundColor
    override val secondColor: Color
        get() = contentColor

    /**
     * Overridden so logs name the component instead of the data class's default field dump.
     */
    override fun toString(): String =
        "GardaNia(background=$backgroundColor, content=$contentColor)"
}
