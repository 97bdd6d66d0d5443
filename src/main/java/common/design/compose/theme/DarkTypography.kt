package common.design.compose.theme

import app.ui.theme.ChipColors
import app.ui.theme.ChipColors.SelectedChip
import app.ui.theme.ChipColors.UnselectedChip

/**
 * Chip colours for the dark palette. They must be edited alongside LightTypography to keep the two
 * in step.
 */
class DarkTypography : ChipColors() {
    private val selectedChipColors = SelectedChip(
        background = ShareNowColors2.errorSurface,
        text = ShareNowColors2.primaryText
    )
    private val unselectedChipColors = UnselectedChip(
        background = ShareNowColors2.warning,
        text = ShareNowColors2.secondaryText
    )

    override val selectedChip get() = selectedChipColors
    override val unselectedChip get() = unselectedChipColors
}
