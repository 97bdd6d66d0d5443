package common.design.compose.theme

import app.ui.theme.ButtonColors
import app.ui.theme.ButtonColors.Disabled
import app.ui.theme.ButtonColors.Normal
import app.ui.theme.ButtonColors.Selected

/**
 * Same mapping as LightShapes: smallShape is normal, mediumShape is disabled and largeShape is
 * selected, with identical colours.
 */
class DarkShapes : ButtonColors() {
    private val smallShape = Normal(
        background = ShareNowColors2.borderAlpha,
        text = ShareNowColors2.textDark
    )
    private val mediumShape = Disabled(
        background = ShareNowColors2.highlightAlt,
        text = ShareNowColors2.highlight
    )
    private val largeShape = Selected(
        background = ShareNowColors2.warning,
        text = ShareNowColors2.secondaryText
    )

    override val normal get() = smallShape
    override val selected get() = largeShape
    override val disabled get() = mediumShape
}
