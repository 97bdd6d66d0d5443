/*
 * Supplies the normal, selected and disabled button colours that darkPalette's component styles
 * expose. Each state is built once per instance from AppColors, and the values match LightShapes.
 */
package common.design.compose.theme

import app.ui.theme.ButtonColors
import app.ui.theme.ButtonColors.Disabled
import app.ui.theme.ButtonColors.Normal
import app.ui.theme.ButtonColors.Selected

class DarkShapes : ButtonColors() {
    private val smallShape = Normal(
        background = AppColors.borderAlpha,
        content = AppColors.textDark
    )
    private val mediumShape = Disabled(
        background = AppColors.highlightAlt,
        content = AppColors.highlight
    )
    private val largeShape = Selected(
        background = AppColors.warning,
        content = AppColors.secondaryText
    )

    /**
     * The normal state returns smallShape, selected returns largeShape and disabled returns
     * mediumShape.
     */
    override val normal get() = smallShape
    override val selected get() = largeShape
    override val disabled get() = mediumShape
}
