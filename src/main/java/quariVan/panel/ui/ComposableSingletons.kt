/*
 * Defines a composable lambda that draws the panel's header row entirely from resources. The row
 * pads only its end edge. Inside it, a themed title string is padded on all four sides and
 * followed by an icon. The icon is centred vertically within the row.
 */
package quariVan.panel.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.design.compose.theme.AppTheme
import feature.digital_charging.R

// Title row of the charging station panel: the title text followed by its icon.
val panelContent: @Composable () -> Unit = {
    Row(
        Modifier
            .padding(end = dimensionResource(R.dimen.panel_header_padding_end))
    ) {
        // Top and bottom padding share one vertical dimen, so the title gets equal space above and
        // below. Start and end use separate dimens and can differ.
        Text(
            stringResource(R.string.panel_title),
            Modifier
                .padding(
                    start = dimensionResource(R.dimen.panel_title_padding_start),
                    top = dimensionResource(R.dimen.panel_title_padding_vertical),
                    end = dimensionResource(R.dimen.panel_title_padding_end),
                    bottom = dimensionResource(R.dimen.panel_title_padding_vertical)
                ),
            style = AppTheme.typography
                .body
                .primaryStyle
        )
        // A null contentDescription makes accessibility services treat the icon as decorative,
        // leaving the title text to carry the meaning. Width and height read the same dimen, so
        // the icon is always square.
        Image(
            painterResource(R.drawable.panel_icon),
            contentDescription = null,
            Modifier
                .align(Alignment.CenterVertically)
                .width(dimensionResource(R.dimen.panel_icon_size))
                .height(dimensionResource(R.dimen.panel_icon_size))
        )
    }
}
