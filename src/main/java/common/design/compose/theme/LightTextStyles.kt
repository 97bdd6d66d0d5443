package common.design.compose.theme

import app.ui.theme.MapPinColors
import app.ui.theme.MapPinColors.FreeFloating
import app.ui.theme.MapPinColors.StationBased2

/**
 * Map pin colours for the light palette. The values match DarkTextStyles exactly.
 */
class LightTextStyles : MapPinColors() {

    private val stationBasedMarker = StationBased2(
        background = ShareNowColors2.secondaryText,
        backgroundCharging = ShareNowColors2.danger,
        backgroundLow = ShareNowColors2.secondaryText,
    )

    private val freeFloatingMarker = FreeFloating(
        background = ShareNowColors2.brandDark,
        backgroundLow = ShareNowColors2.background,
        backgroundSelected = ShareNowColors2.accentTeal
    )

    /**
     * The getter returns the same instance each time rather than building a new one per read.
     */
    override val stationBased get() = stationBasedMarker
    override val freeFloating get() = freeFloatingMarker
}
