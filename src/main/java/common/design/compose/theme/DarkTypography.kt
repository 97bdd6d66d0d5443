/*
 * Supplies the selected and unselected chip colours that darkPalette's component styles expose.
 * The values match LightTypography.
 */
package common.design.compose.theme

import app.ui.theme.ChipColors
import app.ui.theme.ChipColors.SelectedChip
import app.ui.theme.ChipColors.UnselectedChip

class DarkTypography : ChipColors() {
    private val selectedChipColors = SelectedChip(
        background = AppColors.errorSurface,
        content = AppColors.primaryText
    )
    /**
     * The background is warning, the same as the Selected button state.
     */
    private val unselectedChipColors = UnselectedChip(
        background = AppColors.warning,
        content = AppColors.secondaryText
    )

    override val selectedChip get() = selectedChipColors
    override val unselectedChip get() = unselectedChipColors
}
