package common.design.compose.theme

import app.ui.theme.MapPinColors
import app.ui.theme.MapPinColors.StationBased2

/**
 * Map pin colours for the dark palette. They are identical to LightTextStyles, so a change in one
 * does not carry over to the other.
 */
class DarkTextStyles : MapPinColors() {

    private val stationBasedMarker = StationBased2(
        background = ShareNowColors2.secondaryText,
        backgroundCharging = ShareNowColors2.danger,
        backgroundLow = ShareNowColors2.secondaryText,
    )

    private val freeFloatingMarker = MapPinColors.FreeFloating(
        background = ShareNowColors2.brandDark,
        backgroundLow = ShareNowColors2.background,
        backgroundSelected = ShareNowColors2.accentTeal
    )

    /**
     * Each getter returns the instance created once with this object.
     */
    override val stationBased get() = stationBasedMarker

    override val freeFloating get() = freeFloatingMarker
}
