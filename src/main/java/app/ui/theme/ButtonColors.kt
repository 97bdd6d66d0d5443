/*
 * Groups button colors for the normal, disabled and selected states. Each state is a background
 * and content pair that defaults to Color.Unspecified, and subclasses change it by overriding the
 * open properties.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import common.design.compose.theme.BaseColors

abstract class ButtonColors {
    open val normal: Normal = Normal()
    open val disabled: Disabled = Disabled()
    inner class Selected(
        override val background: Color = Color.Unspecified,
        override val content: Color = Color.Unspecified,
    ) : BaseColors()
    open val selected: Selected = Selected()

    /**
     * Normal is nested, while Selected and Disabled are inner, so only Normal can be built without
     * a ButtonColors instance.
     */
    data class Normal(
        override val background: Color = Color.Unspecified,
        override val content: Color = Color.Unspecified,
    ) : BaseColors()

    inner class Disabled(
        override val background: Color = Color.Unspecified,
        override val content: Color = Color.Unspecified,
    ) : BaseColors()
}
