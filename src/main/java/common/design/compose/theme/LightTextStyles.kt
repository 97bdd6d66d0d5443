/*
 * Supplies the map-pin colours that lightPalette's component styles expose. Station-based and
 * free-floating pins each get content, background and bullet colours, and the values match
 * DarkTextStyles.
 */
package common.design.compose.theme

import app.ui.theme.MapPinColors
import app.ui.theme.MapPinColors.FreeFloating
import app.ui.theme.MapPinColors.StationBased

class LightTextStyles : MapPinColors() {

    /**
     * Content and bullet share secondaryText, set on a danger background.
     */
    private val stationBasedMarker = StationBased(
        content = AppColors.secondaryText,
        background = AppColors.danger,
        bullet = AppColors.secondaryText,
    )

    private val freeFloatingMarker = FreeFloating(
        content = AppColors.brandDark,
        background = AppColors.background,
        bullet = AppColors.accentTeal
    )

    override val stationBased get() = stationBasedMarker
    override val freeFloating get() = freeFloatingMarker
}
