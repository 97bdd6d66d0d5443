/*
 * Bundles palette, fonts, toggle colours, button theme and banner corner radius into one theme
 * built from a predefined UI style. Only the palette also reads the optional general style
 * settings, and toggleTheme is null when its colours fail to parse.
 */
package theme

import com.usercentrics.sdk.GeneralStyleSettings
import com.usercentrics.sdk.models.settings.PredefinedUIStyle

internal data class UCThemeData(
    val colorPalette: ColorPalette,
    val fonts: UCFontTheme,
    val toggleTheme: UCToggleTheme?,
    val buttonTheme: ButtonTheme,
    val bannerCornerRadius: Int,
) {

    internal companion object {

        fun create(customization: PredefinedUIStyle, generalStyleSettings: GeneralStyleSettings?): UCThemeData {
            val colorPalette: ColorPalette = ColorPalette.fromCustomization(customization.color, generalStyleSettings)
            // Passing null as the custom font leaves the fonts to come only from the predefined
            // style.
            val fonts: UCFontTheme = UCFontTheme.create(customization.font, null)
            val toggleTheme = UCToggleTheme.create(customization.color.toggles, null)
            val bannerCornerRadius: Int = customization.cornerRadius
            val buttonTheme = ButtonTheme.fromCustomization(customization.color)

            return UCThemeData(colorPalette, fonts, toggleTheme, buttonTheme, bannerCornerRadius)
        }
    }
}
