/*
 * Draws a white, rounded, shadowed card whose whole body runs one onClick callback. Every piece of
 * text and the icon come from resource ids, so the caller passes ids rather than strings or
 * painters. Inside, a row holds the tinted icon and the title, followed by a subtitle, a
 * description and an optional link line.
 */
package credits.ui.records.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import common.design.compose.theme.getSpDimen
import feature.credits.R

/**
 * The icon, title, subtitle and description parameters are resource ids. They are resolved with
 * painterResource and stringResource, so each must name a drawable or a string of the matching
 * type.
 */
@Composable
fun HowToCard(
    icon: Int,
    title: Int,
    subtitle: Int,
    description: Int,
    visibleLink: Boolean = true,
    onClick: () -> Unit,
) {
    // Order matters here. The outer horizontal padding leaves room beside the card for the shadow.
    // The shadow comes before clip so it is not cut away, and background comes after clip so the
    // white fills only the rounded shape. The last padding insets the content from the card's
    // edge.
    val modifier = Modifier
        .padding(horizontal = dimensionResource(id = R.dimen.spacing_small))
        .shadow(
            elevation = dimensionResource(id = R.dimen.spacing_small),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.spacing_small)),
        )
        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius)))
        .background(color = Color.White)
        .padding(all = dimensionResource(id = R.dimen.spacing_medium))

    // Clickable is chained after the inner padding, so its hit area is the content bounds inside
    // that padding.
    Column(modifier = modifier.clickable { onClick() }) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The SrcIn tint keeps the icon's alpha but replaces every visible colour with the
            // brand primary colour.
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size)),
                colorFilter = ColorFilter.tint(AppColors.brandPrimary, BlendMode.SrcIn),
            )

            Spacer(modifier = Modifier.width(width = dimensionResource(id = R.dimen.spacing_small)))

            Text(
                text = stringResource(id = title),
                style = AppTheme.typography.title,
                fontSize = getSpDimen(R.dimen.text_size_large),
            )
        }

        Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.spacing_small)))

        // This horizontal padding adds to the card's own inner padding, so the subtitle and
        // description sit indented from the icon and title row.
        Text(
            text = stringResource(id = subtitle),
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.spacing_medium),
            ),
            style = AppTheme.typography.subtitle.secondaryStyle,
            fontSize = getSpDimen(R.dimen.text_size_large),
        )

        Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.spacing_small)))

        Text(
            text = stringResource(id = description),
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.spacing_medium),
            ),
            style = AppTheme.typography.body.primaryStyle,
            fontSize = getSpDimen(R.dimen.text_size_small),
        )

        // The link text has no click handler of its own; taps on it reach the card's onClick. When
        // visibleLink is false, the card ends at the description.
        if (visibleLink) {
            Text(
                text = stringResource(id = R.string.how_to_link),
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.spacing_medium),
                    )
                    .padding(top = dimensionResource(id = R.dimen.spacing_small)),
                style = AppTheme.typography.body.baseStyle.copy(color = AppColors.primaryText),
                fontSize = getSpDimen(R.dimen.text_size_small),
            )
        }
    }
}
