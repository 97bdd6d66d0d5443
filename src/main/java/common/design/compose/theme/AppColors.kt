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

data class AppColors(
    val surface: Color,
    val background: Color,

    val onPrimary: Color,
    val onSecondary: Color,
    val onError: Color,
    val onLink: Color,


    val primaryButton: Button,
    val secondaryButton: Button,
    val outlineButton: Button,
    val textButton: Button,

    val divider: Color,
    val iconsTint: Color,

    val toolbar: Toolbar,
    val customViews: ComponentStyles,
) {
    /**
     * The label in this string differs from the class name, so log searches for the class name
     * will not match it. It lists every constructor property in declaration order.
     */
    override fun toString(): String =
        "ShareNowColors(surface=$surface, background=$background, onPrimary=$onPrimary, " +
            "onSecondary=$onSecondary, onError=$onError, onLink=$onLink, primaryButton=$primaryButton, " +
            "secondaryButton=$secondaryButton, outlineButton=$outlineButton, textButton=$textButton, " +
            "divider=$divider, iconsTint=$iconsTint, toolbar=$toolbar, customViews=$customViews)"

    data class Button(
        val background: StatedColor?,
        val content: StatedColor,
        val border: StatedColor?
    ) {
        /**
         * Each colour of a button part has one value per state: normal, error and success.
         */
        data class StatedColor(
            val normal: Color,
            val error: Color,
            val success: Color
        )

        companion object {
            /**
             * This default sets only content colours, with no background and no border.
             */
            val default: Button = Button(
                background = null,
                content = StatedColor(
                    normal = Color.f,
                    error = Color.f,
                    success = Color.f
                ),
                border = null
            )
        }
    }

    data class Toolbar(
        val background: Color,
        val content: Color
    ) {
        companion object {
            val default: Toolbar = Toolbar(
                background = Color.f,
                content = Color.f
            )
        }
    }

    /**
     * Subclasses override the open properties they need. The base initializers still run during
     * construction, so every default object is created even when it is overridden.
     */
    abstract class ComponentStyles {
        open val typography: FuelingReward = FuelingReward()
        open val elevation: MapPinColors = ElevationDefault()
        open val gradients: GardaNiaColors = GradientsDefault()
        open val icons: ChipColors = IconsDefault()
        open val borders: ButtonColors = ButtonColors()
        open val radius: StatusColors = StatusColors()
        /**
         * This property is private, so subclasses can neither override nor read it.
         */
        private val spacing: CleanlinessRating =
            CleanlinessRating()
        open val shadows: VehicleChargingBannerColors = ShadowsDefault()

        private class ElevationDefault : MapPinColors()
        private class IconsDefault : ChipColors()
        private class GradientsDefault : GardaNiaColors()
        private class ShadowsDefault : VehicleChargingBannerColors()
    }
}
