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
    // The title has vertical padding on both sides, while the subtitle adds only bottom padding,
    // so the two stay visually grouped.
    Text(
        text = titleText,
        modifier =
            Modifier.padding(
                horizontal = dimensionResource(R.dimen.j),
                vertical = dimensionResource(R.dimen.g),
            ),
        style = AppTheme.typography.headline0,
    )
    // The subtitle Text is emitted only when subtitleText is non-null. An empty string still
    // renders a padded, blank line.
    subtitleText?.let {
        Text(
            text = it,
            modifier =
                Modifier
                    .padding(horizontal = dimensionResource(R.dimen.j))
                    .padding(bottom = dimensionResource(R.dimen.j)),
            style = AppTheme.typography.bodyMedium.regular,
        )
    }
}
