/*
 * Holds a theme's colour palette as one immutable value: plain colours for surfaces and text,
 * per-state colour sets for four button kinds, toolbar colours and a ComponentStyles object with
 * grouped styles for feature components. Button2 and Toolbar2 each offer a default whose colours
 * are all Color.Unspecified. ComponentStyles gives every open group a default, so a palette needs
 * to override only what differs.
 */
package common.design.compose.theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.ButtonColors
import app.ui.theme.ChipColors
import app.ui.theme.CleanlinessRating
import app.ui.theme.FuelingReward
import app.ui.theme.MapPinColors
import app.ui.theme.StatusColors
import app.ui.theme.GardaNiaColors
import app.ui.theme.VehicleChargingBannerColors

data class ShareNowColors(
    val surface: Color,
    val background: Color,

    val onPrimary: Color,
    val onSecondary: Color,
    val onError: Color,
    val onLink: Color,


    val primaryButton: Button2,
    val secondaryButton: Button2,
    val outlineButton: Button2,
    val textButton: Button2,

    val divider: Color,
    val iconsTint: Color,

    val toolbar: Toolbar2,
    val componentStyles: ComponentStyles,
) {
    /**
     * It lists every constructor property in declaration order.
     */
    override fun toString(): String =
        "ShareNowColors(surface=$surface, background=$background, onPrimary=$onPrimary, " +
            "onSecondary=$onSecondary, onError=$onError, onLink=$onLink, primaryButton=$primaryButton, " +
            "secondaryButton=$secondaryButton, outlineButton=$outlineButton, textButton=$textButton, " +
            "divider=$divider, iconsTint=$iconsTint, toolbar=$toolbar, componentStyles=$componentStyles)"

    /**
     * Background and border may be null while content is required, so a button kind can carry
     * content colours alone, as the default does.
     */
    data class Button2(
        val background: StatedColor?,
        val content: StatedColor,
        val border: StatedColor?
    ) {
        /**
         * Each button part needs a colour for all three states: normal, error and success.
         */
        data class StatedColor(
            val normal: Color,
            val error: Color,
            val success: Color
        )

        companion object {
            /**
             * Fallback with no background or border, and Color.Unspecified for every content
             * state.
             */
            val default: Button2 = Button2(
                background = null,
                content = StatedColor(
                    normal = Color.Unspecified,
                    error = Color.Unspecified,
                    success = Color.Unspecified
                ),
                border = null
            )
        }
    }

    data class Toolbar2(
        val background: Color,
        val content: Color
    ) {
        companion object {
            val default: Toolbar2 = Toolbar2(
                background = Color.Unspecified,
                content = Color.Unspecified
            )
        }
    }

    /**
     * Subclasses override only the groups they change. Each default is a new instance created when
     * a ComponentStyles object is built.
     */
    abstract class ComponentStyles {
        open val fuelingReward: FuelingReward = FuelingReward()
        open val mapPinColors: MapPinColors = ElevationDefault()
        private val gardaNiaColors: GardaNiaColors = GardaNiaColors()
        open val chipColors: ChipColors = IconsDefault()
        open val buttonColors: ButtonColors = BordersDefault()
        open val statusColors: StatusColors = RadiusDefault()
        open val cleanlinessRating: CleanlinessRating =
            CleanlinessRating()
        open val vehicleChargingBannerColors: VehicleChargingBannerColors = VehicleChargingBannerColors()

        /**
         * Empty private subclasses provide the default instances without exposing extra types
         * outside ComponentStyles.
         */
        private class ElevationDefault : MapPinColors()
        private class IconsDefault : ChipColors()
        private class BordersDefault : ButtonColors()
        private class RadiusDefault : StatusColors()
    }
}
