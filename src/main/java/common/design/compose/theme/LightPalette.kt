package common.design.compose.theme

import app.ui.theme.StatusColors
import app.ui.theme.StatusColors.Error
import app.ui.theme.StatusColors.Idle
import app.ui.theme.StatusColors.Loading
import app.ui.theme.StatusColors.Success

/**
 * Status colours for the light palette. Unlike DarkPalette, the icon and badge slots use white,
 * and Loading is given no background.
 */
class LightPalette : StatusColors() {

    private val idleState = Idle(
        border = ShareNowColors2.divider,
        icon = ShareNowColors2.white
    )

    private val loadingState = Loading(
        border = ShareNowColors2.divider,
        indicatorEmpty = ShareNowColors2.primaryText,
        indicatorFilled = ShareNowColors2.divider
    )

    /**
     * badgeLocked and text both use textDark, so a locked badge and the success text share a
     * colour.
     */
    private val successState = Success(
        checkmark = ShareNowColors2.textDark,
        badge = ShareNowColors2.white,
        badgeLocked = ShareNowColors2.textDark,
        progress = ShareNowColors2.borderAlpha,
        text = ShareNowColors2.textDark
    )

    /**
     * The error progress bar uses danger here. DarkPalette uses warning in the same slot.
     */
    private val errorState = Error(
        icon = ShareNowColors2.secondaryText,
        iconAlt = ShareNowColors2.white,
        text = ShareNowColors2.secondaryText,
        progress = ShareNowColors2.danger,
        progressEmpty = ShareNowColors2.secondaryText
    )

    /**
     * Each getter returns the single instance created with this object.
     */
    override val idle get() = idleState
    override val loading get() = loadingState
    override val success get() = successState
    override val error get() = errorState
}
