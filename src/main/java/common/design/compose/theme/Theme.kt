/*
 * Wraps content in the app theme. It picks a color palette, builds a typography set whose font
 * sizes come from dimension resources converted to sp, and provides both through composition
 * locals around a MaterialTheme that uses the shared shapes. The palette must be chosen first
 * because most text styles take their color from its onPrimary.
 */
package common.design.compose.theme

import androidx.annotation.DimenRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import common.design.R

@Composable
fun ShareNowTheme(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    val shareNowColors = AppColors.run { if(isDarkTheme) lightPalette else darkPalette }

    // Only the button style sets no text color and centers its text. The other five styles use
    // onPrimary, and only hero adds letter spacing. Line heights are fixed sp values, while font
    // sizes follow the dimension resources.
    val typography = ShareNowTypography(
        hero = TextStyle(
            color = shareNowColors.onPrimary,
            fontSize = getSpDimen(R.dimen.text_size_hero),
            fontFamily = FontFamily(Font(R.font.primary_font)),
            letterSpacing = 0.02.em,
            lineHeight = 44.sp,
        ),
        title = TextStyle(
            color = shareNowColors.onPrimary,
            fontSize = getSpDimen(R.dimen.text_size_title1),
            fontFamily = FontFamily(Font(R.font.primary_font)),
            lineHeight = 28.sp,
        ),
        subtitle = ShareNowTypography.SubStyle(
            shareNowColors,
            TextStyle(
                color = shareNowColors.onPrimary,
                fontSize = getSpDimen(R.dimen.text_size_title2),
                fontFamily = FontFamily(Font(R.font.primary_font)),
                lineHeight = 25.sp,
            ),
        ),
        body = ShareNowTypography.SubStyle(
            shareNowColors,
            TextStyle(
                color = shareNowColors.onPrimary,
                fontSize = getSpDimen(R.dimen.text_size_body),
                fontFamily = FontFamily(Font(R.font.secondary_font)),
                lineHeight = 25.sp,
            ),
        ),
        footNote = ShareNowTypography.SubStyle(
            shareNowColors,
            TextStyle(
                color = shareNowColors.onPrimary,
                fontSize = getSpDimen(R.dimen.text_size_footnote),
                fontFamily = FontFamily(Font(R.font.secondary_font)),
                lineHeight = 16.sp,
            ),
        ),
        button = ShareNowTypography.SubStyle(
            shareNowColors,
            TextStyle(
                fontSize = getSpDimen(R.dimen.text_size_button),
                fontFamily = FontFamily(Font(R.font.primary_font)),
                textAlign = TextAlign.Center,
            ),
        ),
    )

    // Both locals wrap MaterialTheme, so anything inside the content can read them. MaterialTheme
    // here overrides only the shapes.
    CompositionLocalProvider(
        LocalShareNowTypography provides typography,
        LocalShareNowColors provides shareNowColors,
    ) {
        MaterialTheme(
            shapes = ShareNowShapes,
            content = content,
        )
    }
}

// Reads a dimension resource and converts it to a text unit with the current density.
@Composable
fun getSpDimen(@DimenRes res: Int): TextUnit {
    // Dp.toSp divides by the font scale. For example, 16dp at fontScale 1.25 becomes 12.8sp, which
    // draws back at 16dp, so these sizes stay fixed whatever the user's font scale is.
    return with(LocalDensity.current) { dimensionResource(res).toSp() }
}
