/*
 * Draws a help-screen heading: a title in the theme's title style and, only when a subtitle is
 * given, a secondary-styled body line beneath it.
 */
package welroNia.q8.help.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import common.design.compose.theme.AppTheme
import feature.digital_fueling.R

@Composable
fun TopText(
    titleText: String,
    subtitleText: String? = null,
) {
    Text(
        text = titleText,
        modifier =
            Modifier.padding(
                horizontal = dimensionResource(R.dimen.q8_help_horizontal),
                vertical = dimensionResource(R.dimen.q8_help_medium),
            ),
        style = AppTheme.typography.title,
    )
    // A null subtitle adds nothing, so the title's vertical padding is the only spacing; a
    // subtitle adds bottom padding equal to the horizontal inset.
    subtitleText?.let {
        Text(
            text = it,
            modifier =
                Modifier
                    .padding(horizontal = dimensionResource(R.dimen.q8_help_horizontal))
                    .padding(bottom = dimensionResource(R.dimen.q8_help_horizontal)),
            style = AppTheme.typography.body.secondaryStyle,
        )
    }
}
