/*
 * Gives screens a themed shell that sets the host window's system bars and shows an optional top
 * toolbar above the caller's content. BaseContent wraps everything in AppTheme, then uses a
 * DisposableEffect keyed on the dark-theme flag to record the window's current bar colors,
 * light-appearance flags and fit flag, apply themed values, and return a WindowRestoreEffect that
 * writes the recorded values back. The Scaffold's top bar follows toolBarState: Hide renders
 * nothing and Show renders the private Toolbar, which falls back to theme colors for any color the
 * state leaves null.
 */
package android_base.compose

import android.annotation.SuppressLint
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import common.design.compose.theme.AppTheme
import common.design.compose.theme.AppThemeValues
import common.design.compose.theme.topAppBarColors

/**
 * The Scaffold's inner padding is not used; content receives the caller's modifier, and the
 * toolbar pads itself below the system bars.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun BaseContent(
    modifier: Modifier = Modifier,
    toolBarState: State<ToolbarVisibility> = mutableStateOf(ToolbarVisibility.Show()),
    fullScreen: Boolean = false,
    window: Window? = null,
    darkThemeState: State<Boolean> = mutableStateOf(false),
    content: @Composable (Modifier) -> Unit = {},
) {
    // The flag is read through the remembered State, so a change to its value recomposes this
    // function and re-keys the window effect below.
    val darkTheme by remember { darkThemeState }
    AppTheme(
        darkTheme = darkTheme,
    ) {
        val view = LocalView.current
        val surfaceColor = AppThemeValues.colors.surface
        // When darkTheme changes, the old WindowRestoreEffect is disposed before this block runs
        // again, so the values captured next are the restored originals rather than the previous
        // theme's values.
        DisposableEffect(darkTheme) {
            // Keep the window's current settings so they can be restored on dispose
            val fitsSystemWindows = window?.decorView?.fitsSystemWindows
            val (statusBarColor, navigationBarColor) =
                arrayOf(window?.statusBarColor, window?.navigationBarColor)
            val (isAppearanceLightStatusBars, isAppearanceLightNavigationBars) = if (window != null) {
                val windowInsets = WindowCompat.getInsetsController(window, view)
                arrayOf(windowInsets.isAppearanceLightStatusBars, windowInsets.isAppearanceLightNavigationBars)
            } else {
                // A null window yields nulls here, and dispose skips every null, so nothing is
                // restored.
                arrayOf<Boolean?>(null, null)
            }
            window?.let {
                if (fullScreen) {
                    // With decor fitting turned off, content draws behind the system bars, which
                    // is why the toolbar adds the system-bar top inset as padding.
                    WindowCompat.setDecorFitsSystemWindows(it, false)
                }
                val windowInsets = WindowCompat.getInsetsController(it, view)
                // Light bar appearance means dark icons, so a light theme gets dark icons and a
                // dark theme light ones.
                windowInsets.isAppearanceLightStatusBars = !darkTheme
                windowInsets.isAppearanceLightNavigationBars = !darkTheme
                it.statusBarColor = surfaceColor.toArgb()
                // In full screen the navigation bar uses the surface color at 0.6 alpha (about 153
                // of 255) so content behind it stays partly visible.
                it.navigationBarColor =
                    (if (fullScreen) surfaceColor.copy(alpha = 0.6f) else surfaceColor).toArgb()
            }
            // Returned as the effect's result, so Compose calls its dispose when darkTheme changes
            // or this composable leaves the composition.
            WindowRestoreEffect(
                window,
                fitsSystemWindows,
                view,
                statusBarColor,
                navigationBarColor,
                isAppearanceLightStatusBars,
                isAppearanceLightNavigationBars,
            )
        }
        Scaffold(
            modifier = modifier.fillMaxHeight(),
            topBar = {
                val topPadding = WindowInsets.systemBars
                    .asPaddingValues()
                    .calculateTopPadding()
                when (val value = toolBarState.value) {
                    // Hide is matched as a single object, while Show is matched by type because it
                    // carries the title, icon and colors.
                    ToolbarVisibility.Hide -> {}
                    is ToolbarVisibility.Show -> {
                        Toolbar(
                            toolbar = value,
                            modifier = Modifier.padding(top = topPadding)
                        )
                    }
                }
            },
            backgroundColor = AppThemeValues.colors.background,
        ) {
            content(modifier)
        }
    }
}

/**
 * Draws a flat TopAppBar from a Show state: the title, tint and background each take the state's
 * value when it is set, or else the theme's top-bar color, and a null onClick falls back to
 * navigateBack, which does nothing by default and is not passed by BaseContent.
 */
@Composable
private fun Toolbar(
    toolbar: ToolbarVisibility.Show,
    modifier: Modifier = Modifier,
    navigateBack: () -> Unit = {}
) {
    TopAppBar(
        title = {
            Text(
                text = toolbar.title ?: "",
                color = toolbar.contentColor
                    ?: AppThemeValues.colors.topAppBarColors.contentColor
            )
        },
        modifier = modifier,
        navigationIcon =
            {
                IconButton(
                    onClick = toolbar.onClick ?: { navigateBack() },
                ) {
                    // The icon is tinted with the same color as the title text, so both change
                    // together.
                    Image(
                        painter = painterResource(id = toolbar.icon),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(
                            toolbar.contentColor
                                ?: AppThemeValues.colors.topAppBarColors.contentColor
                        )
                    )
                }
            },
        backgroundColor = toolbar.backgroundColor
            ?: AppThemeValues.colors.topAppBarColors.backgroundColor,
        elevation = 0.dp,
    )
}
