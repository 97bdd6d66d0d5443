/*
 * Defines the fixed list of help topics, each entry bundling what a help menu item needs: a title
 * string resource, a composable icon, a test tag, an analytics event and the navigation
 * destination to open. All three entries use the same Info icon with a null content description,
 * so the icon is decorative and the title text alone describes the item.
 */
package welroNia.q8.help.views

import app.config.AnalyticsTracker.AnalyticsEvent
import androidx.annotation.StringRes
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import feature.digital_fueling.R
import navigation2.Navigator2.Destination

/**
 * icon is a composable lambda that forwards the caller's Modifier to Icon, so size and placement
 * come from the call site.
 */
enum class Routes(
    @StringRes val textId: Int,
    val icon: @Composable (Modifier) -> Unit,
    val testTag: RoutesTestTags,
    val analyticsEvent: AnalyticsEvent,
    val screenTarget: Destination,
) {
    HOW_TO_USE_TERMINAL(
        textId = R.string.q8_help_terminal_title,
        icon = { modifier ->
            Icon(imageVector = Icons.Default.Info, contentDescription = null, modifier = modifier)
        },
        testTag = RoutesTestTags.HOW_TO_USE_TERMINAL,
        analyticsEvent = AnalyticsEvent.LorleRexHowtoTerminal,
        screenTarget = Destination.HowToUseTerminal
    ),
    HOW_FUELING_WORKS(
        textId = R.string.q8_help_fueling_title,
        icon = { modifier ->
            Icon(imageVector = Icons.Default.Info, contentDescription = null, modifier = modifier)
        },
        testTag = RoutesTestTags.HOW_FUELING_WORKS,
        analyticsEvent = AnalyticsEvent.LorleRexHowtoFuel,
        screenTarget = Destination.HowFuelingWorks
    ),
    HOW_EARNING_CREDIT(
        textId = R.string.q8_help_credits_title,
        icon = { modifier ->
            Icon(imageVector = Icons.Default.Info, contentDescription = null, modifier = modifier)
        },
        testTag = RoutesTestTags.HOW_EARNING_CREDIT,
        analyticsEvent = AnalyticsEvent.LorleRexEarnCredit,
        screenTarget = Destination.HowEarningCredit
    ),
}
