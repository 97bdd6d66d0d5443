package theme

import android.graphics.Typeface
import com.usercentrics.sdk.d_2
import com.usercentrics.sdk.models.settings.t_2

internal data class UCFontTheme(
    val font: Typeface,
    val fontBold: Typeface,
    val sizes: UCPanelData,
) {

    internal companion object {

        fun create(font: t_2, customFont: d_2?): UCFontTheme {
            // Both faces are always the platform defaults, so neither the font settings nor
            // customFont change the typeface; only the sizes come from them.
            val uiFont = Typeface.DEFAULT
            val uiFontBold = Typeface.DEFAULT_BOLD
            val uiSizes = UCPanelData.create(font.a())

            return UCFontTheme(uiFont, uiFontBold, uiSizes)
        }
    }
}
