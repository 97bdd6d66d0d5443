/*
 * Groups the app's text styles. Hero and title are plain styles, while the other four slots are
 * SubStyles, each of which pairs a base style with a palette and derives coloured and resized
 * variants from them. When no provider is present, the composition-local default uses
 * TextStyle.Default everywhere with darkPalette.
 */
package common.design.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

data class ShareNowTypography(
    val hero: TextStyle,
    val title: TextStyle,
    val subtitle: SubStyle,
    val body: SubStyle,
    val footNote: SubStyle,
    val button: SubStyle
) {
    /**
     * Every variant is computed once, in the constructor. A SubStyle therefore does not follow
     * later palette changes, and a new palette needs a new SubStyle.
     */
    class SubStyle(private val currentPalette: ShareNowColors, val baseStyle: TextStyle) {

        val primaryStyle = baseStyle.copy(color = currentPalette.onPrimary)

        val secondaryStyle = baseStyle.copy(color = currentPalette.onSecondary)

        /**
         * This variant takes the palette's onError colour.
         */
        val tertiaryStyle = baseStyle.copy(color = currentPalette.onError)

        /**
         * Private and not exposed. Unlike the palette-based styles, it takes a fixed colour from
         * AppColors.
         */
        private val surfaceStyle = baseStyle.copy(color = AppColors.textDark)

        val accentStyle = baseStyle.copy(color = AppColors.white)

        val overlineStyle = baseStyle.overlineStyle()

        val captionStyle = baseStyle.captionStyle()

        /**
         * The caption copy overwrites both fields that the overline set, so this equals
         * captionStyle: 12.sp with 0.4.sp spacing.
         */
        val captionOverlineStyle = baseStyle.overlineStyle().captionStyle()

        /**
         * Equality and the hash use only the palette and base style, because every variant is
         * derived from them or from fixed AppColors values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubStyle) return false
            if (currentPalette != other.currentPalette) return false
            if (baseStyle != other.baseStyle) return false
            return true
        }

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
             * Reading this value initialises AppColors, since it reads darkPalette.
             */
            val defaultStyle = SubStyle(AppColors.darkPalette, TextStyle.Default)
        }
    }
}

/**
 * The typography of the nearest ShareNowTheme; this default is used only where none provides one.
 */
val LocalShareNowTypography = staticCompositionLocalOf {
    ShareNowTypography(
        hero = TextStyle.Default,
        title = TextStyle.Default,
        subtitle = ShareNowTypography.SubStyle.defaultStyle,
        body = ShareNowTypography.SubStyle.defaultStyle,
        footNote = ShareNowTypography.SubStyle.defaultStyle,
        button = ShareNowTypography.SubStyle.defaultStyle,
    )
}

/** The overline size and spacing of Material's type scale. */
fun TextStyle.overlineStyle(): TextStyle = copy(fontSize = 10.sp, letterSpacing = 1.5.sp)

/** The caption size and spacing of Material's type scale. */
fun TextStyle.captionStyle(): TextStyle = copy(fontSize = 12.sp, letterSpacing = 0.4.sp)
