package common.design.compose.theme

import androidx.compose.ui.text.TextStyle

data class ShareNowTypography(
    val hero: TextStyle,
    val title: TextStyle,
    val subtitle: SubStyle,
    val body: SubStyle,
    val footNote: SubStyle,
    val button: SubStyle
) {
    /**
     * Derived styles are computed once at construction, so they keep the palette passed in and do
     * not follow later theme changes.
     */
    class SubStyle(private val currentPalette: ShareNowColors, val baseStyle: TextStyle) {

        val primaryStyle = baseStyle.copy(color = currentPalette.onPrimary)

        val secondaryStyle = baseStyle.copy(color = currentPalette.onSecondary)

        val tertiaryStyle = baseStyle.copy(color = currentPalette.onError)

        /**
         * Private and not exposed. Unlike the palette-based styles, it takes a fixed colour from
         * ShareNowColors2.
         */
        private val surfaceStyle = baseStyle.copy(color = ShareNowColors2.textDark)

        /**
         * Always white, whatever currentPalette is.
         */
        val accentStyle = baseStyle.copy(color = ShareNowColors2.white)

        val overlineStyle = baseStyle.overlineStyle()

        val captionStyle = baseStyle.captionStyle()

        /**
         * overlineStyle is applied first and captionStyle second. Where the two set the same
         * property, captionStyle's value is the one kept.
         */
        val captionOverlineStyle = baseStyle.overlineStyle().captionStyle()

        /**
         * Equality only checks currentPalette and baseStyle, because every other style is derived
         * from those two.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubStyle) return false
            if (currentPalette != other.currentPalette) return false
            if (baseStyle != other.baseStyle) return false
            return true
        }

        /**
         * Uses the same two fields as equals, combined with the usual factor of 31.
         */
        override fun hashCode(): Int {
            var result = currentPalette.hashCode()
            result = 31 * result + baseStyle.hashCode()
            return result
        }

        override fun toString(): String {
            return "SubStyle(currentPalette=$currentPalette, baseStyle=$baseStyle)"
        }

        companion object {
            /**
             * Uses the dark palette and the Compose default text style.
             */
            val defaultStyle = SubStyle(ShareNowColors2.darkPalette, TextStyle.Default)
        }
    }
}
