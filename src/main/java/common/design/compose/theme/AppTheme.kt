package common.design.compose.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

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
