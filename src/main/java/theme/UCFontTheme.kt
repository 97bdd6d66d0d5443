/*
 * Holds the regular and bold typefaces plus text sizes for the UI. create always picks the
 * platform default typefaces and derives the sizes solely from the predefined font's size,
 * converted to Float.
 */
package theme

import android.graphics.Typeface
import com.usercentrics.sdk.BannerFont
import com.usercentrics.sdk.models.settings.PredefinedUIFont
import theme.FontSize as UCPanelData

internal data class UCFontTheme(
    val font: Typeface,
    val fontBold: Typeface,
    val sizes: UCPanelData,
) {

    internal companion object {

        fun create(font: PredefinedUIFont, customFont: BannerFont?): UCFontTheme {
            val uiFont = Typeface.DEFAULT
            val uiFontBold = Typeface.DEFAULT_BOLD
            val uiSizes = UCPanelData.create(font.size.toFloat())

            return UCFontTheme(uiFont, uiFontBold, uiSizes)
        }
    }
}
