package common.design.compose.theme

import app.ui.theme.StatusColors
import app.ui.theme.StatusColors.Error
import app.ui.theme.StatusColors.Idle
import app.ui.theme.StatusColors.Loading
import app.ui.theme.StatusColors.Success

/**
 * Status colours for the light palette. Unlike DarkPalette, the icon tint slots use white, and
 * Loading is given no icon tint.
 */
class LightPalette : StatusColors() {

    private val idleState = Idle(
        border = AppColors.divider,
        iconsTint = AppColors.white
    )

    private val loadingState = Loading(
        border = AppColors.divider,
        progressBarPrimary = AppColors.primaryText,
        progressBarSecondary = AppColors.divider
    )

    /**
     * The message border and content both use textDark, so they share a colour.
     */
    private val successState = Success(
        border = AppColors.textDark,
        iconsTint = AppColors.white,
        messageBorder = AppColors.textDark,
        messageBackground = AppColors.borderAlpha,
        messageContent = AppColors.textDark
    )

    /**
     * The error message background uses danger here. DarkPalette uses warning in the same slot.
     */
    private val errorState = Error(
        border = AppColors.secondaryText,
        iconsTint = AppColors.white,
        messageBorder = AppColors.secondaryText,
        messageBackground = AppColors.danger,
        messageContent = AppColors.secondaryText
    )

    /**
     * Each getter returns the single instance created with this object.
     */
    override val idle get() = idleState
    override val loading get() = loadingState
    override val success get() = successState
    override val error get() = errorState
}
