/*
 * Builds the app's two colour palettes from one internal set of colour constants. The constants
 * feed four button colour sets, and both palettes reuse those sets. Each palette also gets an
 * anonymous component-styles object, whose parts come from the Dark or Light classes in this
 * package. The button, map-pin and chip classes hold identical values, so the two palettes'
 * component styles differ only in their status colours. At the top level, the palettes differ in
 * surface, background, text, divider, icon tint and toolbar colours.
 */
package common.design.compose.theme

import androidx.compose.ui.graphics.Color

import app.ui.theme.CleanlinessRating
import app.ui.theme.FuelingReward
import app.ui.theme.StatusColors
import app.ui.theme.GardaNiaColors
import app.ui.theme.VehicleChargingBannerColors
import common.design.compose.theme.ShareNowColors.Button2
import common.design.compose.theme.ShareNowColors.Button2.StatedColor
import common.design.compose.theme.ShareNowColors.ComponentStyles
import common.design.compose.theme.ShareNowColors.Toolbar2

/**
 * Properties initialise from top to bottom the first time the object is accessed. The palettes
 * must therefore stay below the constants and button sets they read, or they would see values that
 * are not yet initialised.
 */
internal object AppColors {
    val white: Color = Color(0xFFFFFFFF)
    val background = Color(0xFFFAFAFA)
    /**
     * This colour is translucent, because Color(Long) reads the leading byte as alpha.
     * lightPalette uses it as its divider.
     */
    private val overlay = Color(0x8DFFFFFF)
    val divider = Color(0xFFC8CED4)
    val surfaceTint = Color(0xFFF1F2F4)

    val brandPrimary = Color(0xFF005478)
    private val shadowSoft = Color(0x66005478)
    val accentTeal = Color(0xFF014058)
    val primaryText = Color(0xFF0AA1E2)
    private val disabledOverlay = Color(0x660AA1E2)
    val rippleColor = Color(0x330AA1E2)
    val errorSurface = Color(0xFFE2F1F8)

    val brandDark = Color(0xFF001F3E)
    private val secondaryBrand = Color(0xFF324B64)
    private val tertiaryBrand = Color(0xFF647789)
    private val scrimLight = Color(0x66001F3E)
    private val scrimDark = Color(0x33001F3E)
    val lightSurface = Color(0xFFE1E4E7)
    val secondaryText = Color(0xFFED4C63)

    val warning = Color(0xFFFEEEF0)
    val danger = Color(0xFFFBDBE0)
    val textDark = Color(0xFF0DCC74)
    val success = Color(0xFF05502D)

    /**
     * It has the same RGB digits as textDark but a lower alpha byte, so it tints what lies beneath
     * rather than covering it.
     */
    val borderAlpha = Color(0x1A0DCC74)
    val borderLight = Color(0xFFCFF5E3)

    val highlight = Color(0xFFFAA000)
    val highlightAlt = Color(0xFFFAE8C8)
    val ratingStar = Color(0xFFF4DF37)
    val badge = Color(0xFFFEFBE6)

    /**
     * Each StatedColor takes its three colours by position, and a null Button2 slot leaves that
     * part of the set unset. For example, the outline set has no first slot and repeats one trio
     * in the other two.
     */
    private val textStylesLight = Button2(StatedColor(primaryText, secondaryText, textDark), StatedColor(white, white, white), null)
    private val textStylesAccent = Button2(StatedColor(errorSurface, danger, borderLight), StatedColor(primaryText, secondaryText, textDark), null)
    private val textStylesOutline = Button2(null, StatedColor(primaryText, secondaryText, textDark), StatedColor(primaryText, secondaryText, textDark))
    /**
     * The first slot is unspecified rather than one of this object's values.
     */
    private val textStylesInfo = Button2(StatedColor(Color.Unspecified, Color.Unspecified, Color.Unspecified), StatedColor(primaryText, secondaryText, textDark), null)

    /**
     * SubStyle.defaultStyle is built from this palette, so the default typography takes its text
     * colours from its onPrimary, onSecondary and onError.
     */
    val darkPalette = ShareNowColors(
        surface = white,
        background = white,
        onPrimary = brandDark,
        onSecondary = tertiaryBrand,
        onError = secondaryText,
        onLink = primaryText,
        primaryButton = textStylesLight,
        secondaryButton = textStylesAccent,
        outlineButton = textStylesOutline,
        textButton = textStylesInfo,
        componentStyles = object : ComponentStyles() {
            override val fuelingReward = FuelingReward(borderLight, textDark)
            override val mapPinColors = DarkTextStyles()
            override val chipColors = DarkTypography()
            override val buttonColors = DarkShapes()
            override val cleanlinessRating = CleanlinessRating(brandDark, white)
            private val gardaNiaColors = GardaNiaColors(secondaryText, white)
            override val vehicleChargingBannerColors = VehicleChargingBannerColors(textDark, white)
            override val statusColors: StatusColors = DarkPalette()
        },
        divider = background,
        iconsTint = brandPrimary,
        toolbar = Toolbar2(background = brandPrimary, content = white)
    )

    /**
     * It shares the button sets and the fueling reward, cleanliness rating and charging banner
     * colours with darkPalette. Its toolbar is the reverse of darkPalette's, with a white
     * background and accentTeal content.
     */
    val lightPalette = ShareNowColors(
        surface = accentTeal,
        background = accentTeal,
        onPrimary = white,
        onSecondary = white,
        onError = secondaryText,
        onLink = primaryText,
        primaryButton = textStylesLight,
        secondaryButton = textStylesAccent,
        outlineButton = textStylesOutline,
        textButton = textStylesInfo,
        componentStyles = object : ComponentStyles() {
            override val fuelingReward = FuelingReward(borderLight, textDark)
            override val mapPinColors = LightTextStyles()
            override val chipColors = LightTypography()
            override val buttonColors = LightShapes()
            override val cleanlinessRating = CleanlinessRating(brandDark, white)
            override val vehicleChargingBannerColors = VehicleChargingBannerColors(textDark, white)
            private val gardaNiaColors = GardaNiaColors(secondaryText, white)
            override val statusColors: StatusColors = LightPalette()
        },
        divider = overlay,
        iconsTint = white,
        toolbar = Toolbar2(background = white, content = accentTeal)
    )
}
