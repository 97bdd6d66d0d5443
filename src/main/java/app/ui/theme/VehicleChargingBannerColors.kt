/*
 * Data class that maps a background and content colour onto the BaseColors slots. Both default to
 * Color.Unspecified, and its toString labels the pair with the banner name.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import common.design.compose.theme.BaseColors

/**
 * Same slot mapping as GardaNiaColors.
 */
data class VehicleChargingBannerColors(
    private val backgroundColor: Color = Color.Unspecified,
    private val contentColor: Color = Color.Unspecified,
) : BaseColors() {
    override val background: Color
        get() = backgroundColor
    override val content: Color
        get() = contentColor

    override fun toString(): String =
        "VehicleChargingBanner(background=$backgroundColor, content=$contentColor)"
}
