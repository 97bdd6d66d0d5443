/*
 * Holds background and content colors for selected and unselected chips. All of them stay
 * Color.Unspecified until a subclass overrides them.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import common.design.compose.theme.BaseColors

abstract class ChipColors {
    open val selectedChip: SelectedChip = SelectedChip()
    open val unselectedChip: UnselectedChip = UnselectedChip()

    /**
     * Both chip classes are inner, so each instance needs an enclosing ChipColors, and the
     * property defaults above supply one.
     */
    inner class SelectedChip(
        override val background: Color = Color.Unspecified,
        override val content: Color = Color.Unspecified,
    ) : BaseColors()

    inner class UnselectedChip(
        override val background: Color = Color.Unspecified,
        override val content: Color = Color.Unspecified,
    ) : BaseColors()
}
