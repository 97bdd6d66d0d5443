// Stand-in for the Usercentrics predefined UI's section title (the SDK is not served).
package com.usercentrics.sdk.ui.components

import android.content.Context
import com.usercentrics.sdk.ui.components.cards.SectionTitleItem
import theme.UCThemeData

class UCSectionTitle(context: Context) : UCTextView(context) {

    internal fun style(theme: UCThemeData) {
        style(theme, theme.fonts.sizes.small, theme.colorPalette.text100)
        typeface = theme.fonts.fontBold
    }

    fun bind(title: SectionTitleItem) {
        text = title.title
    }
}
