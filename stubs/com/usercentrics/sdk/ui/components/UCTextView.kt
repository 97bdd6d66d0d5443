// Stand-in for the Usercentrics predefined UI's text view (the SDK is not served): text styled
// with the theme's fonts, sizes and colours.
package com.usercentrics.sdk.ui.components

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import theme.UCThemeData

open class UCTextView(context: Context) : AppCompatTextView(context) {

    /** Small text, in the link colour and underlined for a link; one line unless it may overflow. */
    internal fun styleSmall(theme: UCThemeData, isLink: Boolean = false, linesOverflow: Boolean = false) {
        style(theme, theme.fonts.sizes.small, if (isLink) theme.colorPalette.linkColor else theme.colorPalette.text80)
        if (isLink) paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (!linesOverflow) {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    internal fun styleTiny(theme: UCThemeData) = style(theme, theme.fonts.sizes.tiny, theme.colorPalette.text80)

    internal fun style(theme: UCThemeData, sizeInSp: Float, color: Int?) {
        typeface = theme.fonts.font
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeInSp)
        color?.let { setTextColor(it) }
    }
}
