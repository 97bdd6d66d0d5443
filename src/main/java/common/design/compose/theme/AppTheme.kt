package common.design.compose.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The app's theme for Compose screens: the light or the dark colours.
 */
@Composable
fun AppTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    MaterialTheme(colors = if (darkTheme) darkColors() else lightColors(), content = content)
}

/**
 * The values of the nearest [AppTheme].
 */
object AppThemeValues {
    val colors: Colors
        @Composable get() = MaterialTheme.colors
}

class TopAppBarColors(val backgroundColor: Color, val contentColor: Color)

val Colors.topAppBarColors: TopAppBarColors
    get() = TopAppBarColors(primarySurface, if (isLight) onPrimary else onSurface)

/**
 * The theme's text styles and colours, by the names the design components read them (new-06: the
 * special payment's page, its rows and separators), on the nearest [AppTheme]'s Material values.
 */
object AppTheme {
    val typography: Typography
        @Composable get() = Typography(MaterialTheme.typography, MaterialTheme.colors)

    val colors: ThemeColors
        @Composable get() = ThemeColors(MaterialTheme.colors)

    class Typography(material: androidx.compose.material.Typography, colors: Colors) {
        val titleMedium = TextStyles(material.subtitle1, colors)
        val bodyMedium = TextStyles(material.body2, colors)
        val bodyText = TextStyles(material.caption, colors)
        val body1 = TextStyles(material.body1, colors)
    }

    /** A style in the text colours: primary and regular on the surface, secondary dimmed. */
    class TextStyles(style: TextStyle, colors: Colors) {
        val primary = style.copy(color = colors.onSurface)
        val regular = primary
        val secondary = style.copy(color = colors.onSurface.copy(alpha = 0.6f))
        val caption1 = primary
    }

    class ThemeColors(colors: Colors) {
        val separator = colors.onSurface.copy(alpha = 0.12f)
    }
}
