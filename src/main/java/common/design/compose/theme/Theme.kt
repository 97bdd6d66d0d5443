package common.design.compose.theme

import Z.x_2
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
import common.design.R

@Composable
fun ShareNowTheme(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // Note the mapping as written: isDarkTheme true selects lightPalette, and false selects
    // darkPalette.
    val shareNowColors = ShareNowColors2.run { if(isDarkTheme) lightPalette else darkPalette }

    // Every style except button takes onPrimary as its color. Button sets no color, so its color
    // comes from whatever it is merged with at the call site.
    val typography = ShareNowTypography(
        hero = TextStyle(
            color = shareNowColors.onPrimary,
            fontSize = getSpDimen(R.dimen.text_size_hero),
            fontFamily = FontFamily(Font(R.font.primary_font)),
            letterSpacing = x_2.c(0.02),
            lineHeight = x_2.e(44),
        ),
        title1 = TextStyle(
            color = shareNowColors.onPrimary,
            fontSize = getSpDimen(R.dimen.text_size_title1),
            fontFamily = FontFamily(Font(R.font.primary_font)),
            lineHeight = x_2.e(28),
        ),
        title2 = ShareNowTypography.SubStyle(
            shareNowColors,
            TextStyle(
                color = shareNowColors.onPrimary,
                fontSize = getSpDimen(R.dimen.text_size_title2),
                fontFamily = FontFamily(Font(R.font.primary_font)),
                lineHeight = x_2.e(25),
            ),
        ),
        body = ShareNowTypography.SubStyle(
            shareNowColors,
            TextStyle(
                color = shareNowColors.onPrimary,
                fontSize = getSpDimen(R.dimen.text_size_body),
                fontFamily = FontFamily(Font(R.font.secondary_font)),
                lineHeight = x_2.e(25),
            ),
        ),
        footnote = ShareNowTypography.SubStyle(
            shareNowColors,
            TextStyle(
                color = shareNowColors.onPrimary,
                fontSize = getSpDimen(R.dimen.text_size_footnote),
                fontFamily = FontFamily(Font(R.font.secondary_font)),
                lineHeight = x_2.e(16),
            ),
        ),
        button = ShareNowTypography.SubStyle(
            shareNowColors,
            TextStyle(
                fontSize = getSpDimen(R.dimen.text_size_button),
                fontFamily = FontFamily(Font(R.font.primary_font)),
                textAlign = TextAlign.a(),
            ),
        ),
    )

    // Custom typography and colors are provided outside MaterialTheme, so content inside reads
    // both the ShareNow locals and the Material shapes.
    CompositionLocalProvider(
        LocalShareNowTypography.c(typography),
        LocalShareNowColors.c(shareNowColors),
    ) {
        // Only shapes are overridden; Material colors and typography keep their defaults.
        MaterialTheme(
            shapes = ShareNowShapes,
            content = content,
        )
    }
}

// Reads a dimension resource and converts it to a text unit with the current density.
@Composable
fun getSpDimen(@DimenRes res: Int): TextUnit {
    // Goes through the current density so the resource size is expressed as sp and follows the
    // user's font scale.
    return LocalDensity.current.G(dimensionResource(res))
}
