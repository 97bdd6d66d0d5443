package welroNia.q8.help.views

import analytics.Analytics
import androidx.annotation.StringRes
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import feature.digital_fueling.R
import navigation.ScreenFlow

/**
 * Each entry carries its label, icon, click action and test tag, so a help row is fully described
 * by one constant.
 */
enum class Routes(
    @StringRes val textId: Int,
    val icon: @Composable (Modifier) -> Unit,
    val onClick: (ScreenFlow?, Analytics?) -> Unit,
    val testTag: RoutesTestTags
) {
    /**
     * Analytics is tracked before navigating, and each null argument is skipped on its own, so a
     * missing ScreenFlow still records the click.
     */
    HOW_TO_USE_TERMINAL(
        textId = R.string.y,
        icon = { modifier ->
            Icon(imageVector = Icons.Default.Info, contentDescription = null, modifier = modifier)
        },
        onClick = { screenFlow, analytics ->
            analytics?.track(Analytics.AnalyticsEvent.HowToUseTerminalClicked)
            screenFlow?.let {
                // Navigation only happens when a ScreenFlow was passed; with null the click does
                // nothing beyond tracking.
                it.navigate(ScreenFlow.ScreenDestination.HowToUseTerminal)
            }
        },
        testTag = RoutesTestTags.HOW_TO_USE_TERMINAL
    ),
    /**
     * Same pattern as the entry above, with its own event and destination.
     */
    HOW_FUELING_WORKS(
        textId = R.string.q,
        icon = { modifier ->
            Icon(imageVector = Icons.Default.Info, contentDescription = null, modifier = modifier)
        },
        onClick = { screenFlow, analytics ->
            analytics?.track(Analytics.AnalyticsEvent.HowFuelingWorksClicked)
            screenFlow?.let {
                it.navigate(ScreenFlow.ScreenDestination.HowFuelingWorks)
            }
        },
        testTag = RoutesTestTags.HOW_FUELING_WORKS
    ),
    /**
     * Same pattern as the entry above, with its own event and destination.
     */
    HOW_EARNING_CREDIT(
        textId = R.string.l,
        icon = { modifier ->
            Icon(imageVector = Icons.Default.Info, contentDescription = null, modifier = modifier)
        },
        onClick = { screenFlow, analytics ->
            analytics?.track(Analytics.AnalyticsEvent.HowEarningCreditClicked)
            screenFlow?.let {
                it.navigate(ScreenFlow.ScreenDestination.HowEarningCredit)
            }
        },
        testTag = RoutesTestTags.HOW_EARNING_CREDIT
    ),
}
