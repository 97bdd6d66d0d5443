/*
 * Exposes the colours and typography that the nearest composition provides. Both getters are
 * composable, so they can be read only during composition.
 */
package common.design.compose.theme

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

@SuppressLint("MissingDoc")
object AppTheme {

    val colors: ShareNowColors
        @Composable get() = LocalShareNowColors.current

    val typography: ShareNowTypography
        @Composable get() = LocalShareNowTypography.current
}
