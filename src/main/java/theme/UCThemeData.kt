package theme

import com.usercentrics.sdk.GeneralStyleSettings as l_2
import com.usercentrics.sdk.models.settings.PredefinedUIStyle as p_2

internal data class UCThemeData(
    val colorPalette: ColorPalette,
    val fonts: UCFontTheme,
    val toggleTheme: UCToggleTheme?,
    val buttonTheme: ButtonTheme,
    val bannerCornerRadius: Int,
) {

    internal companion object {

        fun create(customization: p_2, generalStyleSettings: l_2?): UCThemeData {
            // The same customization.a() feeds the palette, the toggle theme and the button theme.
            val colorPalette: ColorPalette = ColorPalette.fromCustomization(customization.color, generalStyleSettings)
            // A null custom font is passed, so the fonts are always built from the customization
            // font settings alone.
            val fonts: UCFontTheme = UCFontTheme.create(customization.font, null)
            // toggleTheme is null when any toggle color fails to parse.
            val toggleTheme = UCToggleTheme.create(customization.color.toggles, null)
            val bannerCornerRadius: Int = customization.cornerRadius
            val buttonTheme = ButtonTheme.fromCustomization(customization.color)

            return UCThemeData(colorPalette, fonts, toggleTheme, buttonTheme, bannerCornerRadius)
        }
    }
}
