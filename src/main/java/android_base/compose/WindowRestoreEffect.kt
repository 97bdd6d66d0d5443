/*
 * Holds the window settings recorded before BaseContent changed them and writes them back on
 * disposal, returning an effect result that needs no further cleanup.
 */
package android_base.compose

import android.view.View
import android.view.Window

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowCompat

/**
 * Restores the full list of Window-related configurations on disposal, ensuring that none of
 * our configuration settings persist after this Composable is removed.
 */
class WindowRestoreEffect(
    private val window: Window?,
    private val fitsSystemWindows: Boolean?,
    private val view: View,
    private val statusBarColor: Int?,
    private val navigationBarColor: Int?,
    private val isAppearanceLightStatusBars: Boolean?,
    private val isAppearanceLightNavigationBars: Boolean?,
) : DisposableEffectResult {
    /**
     * Called by Compose once per effect run; each recorded value is written back independently, so
     * a partial capture restores only what was recorded.
     */
    override fun dispose() {
        // A null window means nothing was changed or recorded, so disposal does nothing.
        if (window != null) {
            // Null means the decor view was absent when the value was recorded, so the fit setting
            // is left unchanged.
            fitsSystemWindows?.let { fitsSystemWindows ->
                WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows)
            }
            // Uses the same view as the effect that changed the flags, so the insets controller
            // acts on the same window.
            val windowInsets = WindowCompat.getInsetsController(window, view)
            isAppearanceLightStatusBars?.let { isAppearanceLightStatusBars ->
                windowInsets.isAppearanceLightStatusBars = isAppearanceLightStatusBars
            }
            isAppearanceLightNavigationBars?.let { isAppearanceLightNavigationBars ->
                windowInsets.isAppearanceLightNavigationBars = isAppearanceLightNavigationBars
            }
            statusBarColor?.let { statusBarColor ->
                window.statusBarColor = statusBarColor
            }
            navigationBarColor?.let { navigationBarColor ->
                window.navigationBarColor = navigationBarColor
            }
        }
    }
}
