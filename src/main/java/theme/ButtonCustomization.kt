/*
 * Holds one button's text color, background color and corner radius, taken from a Usercentrics
 * predefined-UI button customization. Both color strings go through parseColorOrNull, and a
 * missing string leaves its field null. Equality, hashing and toString cover all three fields.
 */
package theme

import app.util2.parseColorOrNull
import com.usercentrics.sdk.models.settings.PredefinedUIButtonCustomization

internal class ButtonCustomization(
    val text: Int?,
    val background: Int?,
    val cornerRadius: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonCustomization) return false

        if (text != other.text) return false
        if (background != other.background) return false
        if (cornerRadius != other.cornerRadius) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable Int uses Kotlin's Any?.hashCode, which gives 0 for null, so a
        // missing color does not throw here.
        var result = text.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + cornerRadius
        return result
    }

    override fun toString(): String {
        return "UCButtonCustomization(" +
                "text=$text, " +
                "background=$background, " +
                "cornerRadius=$cornerRadius" +
                ')'
    }

    companion object {
        fun fromCustomization(customization: PredefinedUIButtonCustomization): ButtonCustomization =
            ButtonCustomization(
                text = customization.textColor?.parseColorOrNull(),
                background = customization.color?.parseColorOrNull(),
                cornerRadius = customization.cornerRadius
            )
    }
}
