/*
 * Draws the closing section shared by help screens: a title, a subtitle, one navigation button per
 * route given, and a fixed-size spacer. These children are emitted without a container of their
 * own, so they are arranged by whatever layout the caller puts them in, such as the scrolling
 * Column of the terminal help screen.
 */
package welroNia.q8.help.views

import app.config.AnalyticsTracker.AnalyticsEvent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import common.design.compose.elements.NavigationButton
import common.design.compose.theme.AppTheme

import feature.digital_fueling.R

import navigation2.Navigator2.Destination

@Composable
fun Q8HelpBottomNavigation(
    modifier: Modifier,
    onNavigationClick: (AnalyticsEvent, Destination) -> Unit,
    vararg routes: Routes
) {
    Text(
        text = stringResource(R.string.q8_help_more_title),
        style = AppTheme.typography.subtitle.primaryStyle,
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.q8_help_horizontal))
            .padding(top = dimensionResource(R.dimen.q8_help_small))
    )

    Text(
        text = stringResource(R.string.q8_help_more_subtitle),
        style = AppTheme.typography.body.secondaryStyle,
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.q8_help_horizontal))
            .padding(bottom = dimensionResource(R.dimen.q8_help_large))

    )

    // Buttons appear in the order the routes are passed. Each click reports the route's analytics
    // event together with its destination, and passing no routes leaves only the texts and the
    // spacer.
    routes.forEach { route ->
        NavigationButton(
            modifier = modifier,
            IconImage = { route.icon(this) },
            text = stringResource(route.textId),
            testTag = route.testTag.name,
            onClick = { onNavigationClick(route.analyticsEvent, route.screenTarget) }
        )
    }

    // Bottom spacing below the navigation buttons
    Box(Modifier.Companion.size(dimensionResource(R.dimen.q8_help_bottom)))
}
