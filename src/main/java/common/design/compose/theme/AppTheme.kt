package common.design.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's theme for Compose screens: the light or the dark colours.
 */
@Composable
fun AppTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    ShareNowTheme(isDarkTheme = darkTheme, content = content)
}

/**
 * The values of the nearest [AppTheme].
 */
object AppThemeValues {
    val colors: ShareNowColors
        @Composable get() = AppTheme.colors
}

class TopAppBarColors(val backgroundColor: Color, val contentColor: Color)

val ShareNowColors.topAppBarColors: TopAppBarColors
    get() = TopAppBarColors(toolbar.background, toolbar.content)
