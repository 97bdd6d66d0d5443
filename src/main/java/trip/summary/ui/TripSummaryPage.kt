package trip.summary.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config.AnalyticsTracker.AnalyticsEvent
import feature.trip.survey.R

/**
 * The trip summary page (its source was not in the tree; written from the screen's call and its
 * compiled previews): the ended trip's cost, duration and distance (loading until they arrive), a star
 * rating with an optional feedback text (enabled once rated), the loyalty banner and the button that
 * sends the rating, or skips it when none is given.
 */
@Composable
fun TripSummaryPage(
    modifier: Modifier,
    scrollState: ScrollState = rememberScrollState(),
    stage: TripSummaryStage?,
    summaryData: List<TripSummaryItem>?,
    shouldShowLoyaltyBanner: Boolean?,
    onLoyaltyBannerClicked: () -> Unit = LoyaltyBannerAction,
    trackEvent: (AnalyticsEvent) -> Unit = {},
    onEditTextClicked: (Boolean) -> Unit = {},
    onFinish: (Int?, String?) -> Unit,
) {
    var rating by remember { mutableStateOf<Int?>(null) }
    var feedback by remember { mutableStateOf("") }
    Column(modifier.verticalScroll(scrollState).padding(16.dp)) {
        AnimatedVisibility(visible = summaryData.isNullOrEmpty()) { CircularProgressIndicator() }
        TripDetails(summaryData.orEmpty(), trackEvent)
        Row {
            (1..5).forEach { stars ->
                TextButton(onClick = { rating = stars }) { Text(if (stars <= (rating ?: 0)) "★" else "☆") }
            }
        }
        Box(Modifier.clickable { onEditTextClicked(rating != null) }) {
            OutlinedTextField(
                value = feedback,
                onValueChange = { feedback = it },
                enabled = rating != null,
                label = { Text(stringResource(R.string.trip_summary_feedback_hint)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (shouldShowLoyaltyBanner == true) {
            Card(Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable(onClick = onLoyaltyBannerClicked)) {
                Text(stringResource(R.string.trip_summary_loyalty_banner), Modifier.padding(16.dp))
            }
        }
        if (stage == TripSummaryStage.SENDING) CircularProgressIndicator()
        Button(onClick = { onFinish(rating, feedback.ifBlank { null }) }, enabled = stage == TripSummaryStage.IDLE) {
            Text(stringResource(R.string.trip_summary_text))
        }
    }
}

/** The trip's items in their order; a tap on one reports the item's event. */
@Composable
private fun TripDetails(items: List<TripSummaryItem>, trackEvent: (AnalyticsEvent) -> Unit) {
    items.sortedWith(TripDetailsComparator()).forEach { item ->
        Row(Modifier.fillMaxWidth().clickable { trackEvent(item.metric) }.padding(vertical = 8.dp)) {
            Text(stringResource(item.labelRes), Modifier.weight(1f))
            Text(item.value)
        }
    }
}
