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

import common.design.compose.elements.Optional
import common.design.compose.theme.AppTheme

import feature.digital_fueling.R

import navigation.Navigator.Destination

/**
 * Emits children straight into the caller's layout without a wrapper, so it must be called inside
 * a Column to stack vertically.
 */
@Composable
fun Q8HelpBottomNavigation(
    modifier: Modifier,
    onNavigationClick: (AnalyticsEvent, Destination) -> Unit,
    vararg routes: Routes
) {
    Text(
        text = stringResource(R.string.k),
        style = AppTheme.typography.subtitle.regular,
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.j))
            .padding(top = dimensionResource(R.dimen.c))
    )

    Text(
        text = stringResource(R.string.j),
        style = AppTheme.typography.bodyText.regular,
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.j))
            .padding(bottom = dimensionResource(R.dimen.l))

    )

    // One option per route in argument order; an empty vararg shows only the titles and the
    // spacing.
    routes.forEach { route ->
        Optional(
            modifier = modifier,
            icon = route.icon,
            text = stringResource(route.textId),
            testTag = route.testTag.name,
            onOptionalClick = { onNavigationClick(route.analyticsEvent, route.screenTarget) }
        )
    }

    // Bottom spacing below the navigation buttons
    Box(Modifier.Companion.size(dimensionResource(R.dimen.e)))
}
