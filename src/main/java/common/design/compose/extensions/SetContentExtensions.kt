/*
 * Hosts composable content in a ComposeView from view-based code: it sets how the composition is
 * disposed, then wraps the content in AppTheme and a Surface whose color the caller may override.
 */
package common.design.compose.extensions

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import common.design.compose.theme.AppTheme

internal fun ComposeView.setInteropContent(
    isDarkThemeEnabled: Boolean,
    surfaceColor: Color?,
    content: @Composable () -> Unit
) {
    // The composition lives until the view tree's lifecycle owner is destroyed, not just until the
    // view detaches from its window.
    setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )

    setContent {
        AppTheme(
            darkTheme = false
        ) {
            // A null surfaceColor falls back to the surface color of Material's default colours, not AppTheme's.
            Surface(
                color = surfaceColor ?: MaterialTheme.colors.surface, // Fallback to default
                content = {
                    content()
                }
            )
        }
    }
}
