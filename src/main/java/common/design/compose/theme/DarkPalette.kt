package common.design.compose.theme

import app.ui.theme.StatusColors
import app.ui.theme.StatusColors.Error
import app.ui.theme.StatusColors.Idle
import app.ui.theme.StatusColors.Loading
import app.ui.theme.StatusColors.Success

/**
 * Status colours for the dark palette. brandPrimary takes the icon and badge slots that
 * LightPalette fills with white.
 */
class DarkPalette : StatusColors() {

    private val idleState = Idle(
        border = ShareNowColors2.divider,
        icon = ShareNowColors2.brandPrimary
    )

    /**
     * It sets a Loading background, which LightPalette leaves unset.
     */
    private val loadingState = Loading(
        border = ShareNowColors2.divider,
        background = ShareNowColors2.brandPrimary,
        indicatorEmpty = ShareNowColors2.primaryText,
        indicatorFilled = ShareNowColors2.divider
    )

    /**
     * The text uses success rather than textDark, while the checkmark keeps textDark.
     */
    private val successState = Success(
        checkmark = ShareNowColors2.textDark,
        badge = ShareNowColors2.brandPrimary,
        badgeLocked = ShareNowColors2.textDark,
        progress = ShareNowColors2.borderAlpha,
        text = ShareNowColors2.success
    )

    /**
     * The error progress bar uses warning, where LightPalette uses danger.
     */
    private val errorState = Error(
        icon = ShareNowColors2.secondaryText,
        iconAlt = ShareNowColors2.brandPrimary,
        text = ShareNowColors2.secondaryText,
        progress = ShareNowColors2.warning,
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
