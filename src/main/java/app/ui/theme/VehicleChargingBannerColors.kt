package app.ui.theme

import androidx.compose.ui.graphics.Color
import common.design.compose.theme.BaseColors

/**
 * Same slot mapping as GardaNiaColors: background is firstColor, content is secondColor.
 */
data class VehicleChargingBannerColors(
    private val backgroundColor: Color = Color.f(),
    private val contentColor: Color = Color.f(),
) : BaseColors() {
    override val firstColor: Color
        get() = backgroundColor
    override val secondColor: Color
        get() = contentColor

    /**
     * Prefixes the component name so banner colors are distinguishable from other BaseColors in
     * logs.
     */
    override fun toString(): String =
        "VehicleChargingBanner(background=$backgroundColor, content=$contentColor)"
}
