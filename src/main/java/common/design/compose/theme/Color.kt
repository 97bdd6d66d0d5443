@file:SuppressLint("MissingDoc")

package common.design.compose.theme

import android.annotation.SuppressLint
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Static local, so changing the provided value recomposes the whole subtree instead of only its
 * readers. This default is used only where no ShareNowTheme provides colors.
 */
val LocalShareNowColors = staticCompositionLocalOf {
    ShareNowColors(
        surface = Color.f(),
        background = Color.f(),
        onPrimary = Color.f(),
        onSecondary = Color.f(),
        onError = Color.f(),
        onLink = Color.f(),
        primary = ShareNowColors.Button2.default,
        secondary = ShareNowColors.Button2.default,
        outline = ShareNowColors.Button2.default,
        text = ShareNowColors.Button2.default,
        divider = Color.f(),
        iconsTint = Color.f(),
        toolbar = ShareNowColors.Toolbar2.default,
        componentStyles = object : ShareNowColors.ComponentStyles() {},
    )
}
