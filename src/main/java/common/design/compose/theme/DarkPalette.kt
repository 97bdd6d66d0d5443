package common.design.compose.theme

import app.ui.theme.StatusColors
import app.ui.theme.StatusColors.Error
import app.ui.theme.StatusColors.Idle
import app.ui.theme.StatusColors.Loading
import app.ui.theme.StatusColors.Success

/**
 * Status colours for the dark palette. brandPrimary takes the icon tint slots that LightPalette
 * fills with white.
 */
class DarkPalette : StatusColors() {

    private val idleState = Idle(
        border = AppColors.divider,
        iconsTint = AppColors.brandPrimary
    )

    /**
     * It sets a Loading icon tint, which LightPalette leaves unset.
     */
    private val loadingState = Loading(
        border = AppColors.divider,
        iconsTint = AppColors.brandPrimary,
        progressBarPrimary = AppColors.primaryText,
        progressBarSecondary = AppColors.divider
    )

    /**
     * The message content uses success rather than textDark, while the border keeps textDark.
     */
    private val successState = Success(
        border = AppColors.textDark,
        iconsTint = AppColors.brandPrimary,
        messageBorder = AppColors.textDark,
        messageBackground = AppColors.borderAlpha,
        messageContent = AppColors.success
    )

    /**
     * The error message background uses warning, where LightPalette uses danger.
     */
    private val errorState = Error(
        border = AppColors.secondaryText,
        iconsTint = AppColors.brandPrimary,
        messageBorder = AppColors.secondaryText,
        messageBackground = AppColors.warning,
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
