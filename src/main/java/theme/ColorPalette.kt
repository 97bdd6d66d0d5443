/*
 * Turns the Usercentrics PredefinedUIColors into parsed color ints for text at four strengths,
 * backgrounds, tabs, links and the overlay. Every value except tabsBorderColor may be null. text16
 * and text2 are private, yet they still count in equals, hashCode and toString. Nothing here reads
 * generalStyleSettings.
 */
package theme

import app.util2.applyAlpha
import app.util2.parseColorOrNull
import com.usercentrics.sdk.GeneralStyleSettings
import com.usercentrics.sdk.models.settings.PredefinedUIColors

internal class ColorPalette(
    val text100: Int?,
    val text80: Int?,
    private val text16: Int?,
    private val text2: Int?,
    val layerBackgroundColor: Int?,
    val layerBackgroundSecondaryColor: Int?,
    val selectedTabColor: Int?,
    val linkColor: Int?,
    val overlayColor: Int?,
    val tabsBorderColor: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPalette) return false

        if (text100 != other.text100) return false
        if (text80 != other.text80) return false
        if (text16 != other.text16) return false
        if (text2 != other.text2) return false
        if (layerBackgroundColor != other.layerBackgroundColor) return false
        if (layerBackgroundSecondaryColor != other.layerBackgroundSecondaryColor) return false
        if (selectedTabColor != other.selectedTabColor) return false
        if (linkColor != other.linkColor) return false
        if (overlayColor != other.overlayColor) return false
        if (tabsBorderColor != other.tabsBorderColor) return false

        return true
    }

    /**
     * Nullable fields hash to 0 when absent, while tabsBorderColor is non-null and is added as its
     * raw Int value.
     */
    override fun hashCode(): Int {
        var result = text100.hashCode()
        result = 31 * result + text80.hashCode()
        result = 31 * result + text16.hashCode()
        result = 31 * result + text2.hashCode()
        result = 31 * result + layerBackgroundColor.hashCode()
        result = 31 * result + layerBackgroundSecondaryColor.hashCode()
        result = 31 * result + selectedTabColor.hashCode()
        result = 31 * result + linkColor.hashCode()
        result = 31 * result + overlayColor.hashCode()
        result = 31 * result + tabsBorderColor
        return result
    }

    override fun toString(): String {
        return "UCColorPalette(" +
                "text100=$text100, " +
                "text80=$text80, " +
                "text16=$text16, " +
                "text2=$text2, " +
                "layerBackgroundColor=$layerBackgroundColor, " +
                "layerBackgroundSecondaryColor=$layerBackgroundSecondaryColor, " +
                "selectedTabColor=$selectedTabColor, " +
                "linkColor=$linkColor, " +
                "overlayColor=$overlayColor, " +
                "tabsBorderColor=$tabsBorderColor" +
                ')'
    }

    companion object {
        /**
         * The four text colors come from the text settings, tabColor becomes selectedTabColor, and
         * baseOverlayColor is passed through applyAlpha with overlayOpacity before parsing, so
         * overlayColor depends on both settings.
         */
        fun fromCustomization(
            customizationColor: PredefinedUIColors,
            generalStyleSettings: GeneralStyleSettings?
        ): ColorPalette {
            val text = customizationColor.text
            // A null parse result is kept for every field except tabsBorderColor, which is
            // asserted with !!. If parseColorOrNull returns null for it, this factory throws
            // NullPointerException.
            return ColorPalette(
                text100 = text.color.parseColorOrNull(),
                text80 = text.color80.parseColorOrNull(),
                text16 = text.color16.parseColorOrNull(),
                text2 = text.color2.parseColorOrNull(),
                layerBackgroundColor = customizationColor.layerBackgroundColor.parseColorOrNull(),
                layerBackgroundSecondaryColor = customizationColor.layerBackgroundSecondaryColor.parseColorOrNull(),
                selectedTabColor = customizationColor.tabColor.parseColorOrNull(),
                linkColor = customizationColor.linkColor.parseColorOrNull(),
                overlayColor = customizationColor.baseOverlayColor.applyAlpha(customizationColor.overlayOpacity)
                    .parseColorOrNull(),
                tabsBorderColor = customizationColor.tabsBorderColor.parseColorOrNull()!!
            )
        }
    }


}
