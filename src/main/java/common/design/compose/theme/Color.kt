/*
 * Declares the composition local that carries the ShareNow color set. Every plain color is
 * unspecified and every button and toolbar slot takes its default, so content read outside a
 * provider gets no real palette.
 */
@file:SuppressLint("MissingDoc")

package common.design.compose.theme

import android.annotation.SuppressLint
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * A static local recomposes the whole provided subtree when its value changes. ShareNowTheme
 * provides the actual palette.
 */
val LocalShareNowColors = staticCompositionLocalOf {
    ShareNowColors(
        surface = Color.Unspecified,
        background = Color.Unspecified,
        onPrimary = Color.Unspecified,
        onSecondary = Color.Unspecified,
        onError = Color.Unspecified,
        onLink = Color.Unspecified,
        primaryButton = ShareNowColors.Button2.default,
        secondaryButton = ShareNowColors.Button2.default,
        outlineButton = ShareNowColors.Button2.default,
        textButton = ShareNowColors.Button2.default,
        divider = Color.Unspecified,
        iconsTint = Color.Unspecified,
        toolbar = ShareNowColors.Toolbar2.default,
        componentStyles = object : ShareNowColors.ComponentStyles() {},
    )
}
