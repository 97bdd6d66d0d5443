/*
 * Makes lighter variants of a hex colour for the Usercentrics UI. shades parses the base colour
 * and pairs it with three blends toward white, and lighten adds a fixed share of 255 to each
 * channel.
 */
package app.color

import com.usercentrics.sdk.ui.color.UsercentricsShadedColor
import kotlin.math.floor
import kotlin.math.min

object ColorShader {

    private val WHITE = Color(255, 255, 255)

    // Blends the colour with white; percentage is the weight of the base colour.
    private fun mixWith(baseColor: Color, percentage: Double): String {
        // The expression reduces to percentage itself. With 0.8, a red of 100 gives floor(100*0.8
        // + 255*0.2) = 131.
        val weight = (2 * percentage - 1 + 1) / 2
        val w2 = 1 - weight

        val r = floor(baseColor.red * weight + WHITE.red * w2).toInt()
        val g = floor(baseColor.green * weight + WHITE.green * w2).toInt()
        val b = floor(baseColor.blue * weight + WHITE.blue * w2).toInt()

        return Color(r, g, b).toHex()
    }

    fun shades(baseHexColor: String): UsercentricsShadedColor {
        val baseColor = Color.parse(baseHexColor)

        // The base colour comes first, then blends keeping 80%, 16% and 2% of it, each lighter
        // than the one before.
        return UsercentricsShadedColor(
            baseColor.toHex(),
            mixWith(baseColor, 0.8),
            mixWith(baseColor, 0.16),
            mixWith(baseColor, 0.02)
        )
    }

    fun lighten(baseHexColor: String, amount: Double): String {
        val baseColor = Color.parse(baseHexColor)

        // Each channel is capped at 255 and then truncated. With amount 0.1, red 250 becomes 255
        // and red 100 becomes 125.
        val r = min(255.0, baseColor.red + 255 * amount).toInt()
        val g = min(255.0, baseColor.green + 255 * amount).toInt()
        val b = min(255.0, baseColor.blue + 255 * amount).toInt()

        return Color(r, g, b).toHex()
    }
}
