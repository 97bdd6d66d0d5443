/*
 * Draws a record's balance as a progress bar with amount labels under it. BalanceRecordBar turns
 * the record's state and amounts into a fill fraction and a colour. It passes them to
 * AnimatedLinearProgressIndicator, which grows the bar from empty to that fraction after the
 * composable enters composition. ProgressText gives the labels under the bar one shared caption
 * style and size.
 */
package credits.ui.records.views

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.LifecycleOwner
import common.design.compose.theme.AppTheme
import common.design.compose.theme.getSpDimen
import app.info.display.AmountFormatter
import feature.credits.R
import kotlinx.coroutines.delay
import model.Amount
import model.Record
import model.State as RecordState
import java.util.Currency

@Composable
internal fun BalanceRecordBar(record: Record) {
    // The Currency is built from the total amount's currency code and used for both the zero label
    // and the formatted total.
    val currency = Currency.getInstance(record.totalAmount.currency.currencyCode)
    // Expiring records get their own bar colour, and every other state uses the standard one.
    val progressColor = if (record.state == RecordState.EXPIRING) R.color.credits_progress_expiring else R.color.credits_progress
    // Consumed and expired records show an empty bar, whatever their stored available amount is.
    val availableAmount = when (record.state) {
        RecordState.CONSUMED, RecordState.EXPIRED -> 0.0
        else -> record.availableAmount.value
    }
    val total = 100
    // This is the share of the total still available, in percent, and it is divided by total again
    // to give the 0..1 fraction the indicator expects; for example, 25 available of 100 gives 25.0
    // and then 0.25.
    val calculatedAvailableAmount = total * availableAmount / record.totalAmount.value
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnimatedLinearProgressIndicator(
            indicatorProgress = (calculatedAvailableAmount / total).toFloat(),
            colorRes = progressColor
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.credits_progress_spacing)))
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProgressText(Amount(0.0, currency = currency).toString())
            // The weighted spacers split the spare row width equally between the labels.
            Spacer(modifier = Modifier.weight(1f))
            ProgressText(AmountFormatter.formatCurrency(value = record.totalAmount.value, currency = currency))
            Spacer(modifier = Modifier.weight(1f))
            ProgressText(record.totalAmount.toString())
        }
    }
}

@Composable
private fun AnimatedLinearProgressIndicator(
    indicatorProgress: Float,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    colorRes: Int
) {
    // Starting at zero makes the first frame show an empty bar, so the animation has a point to
    // grow from.
    var progress by remember { mutableFloatStateOf(0f) }
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = 1000, easing = LinearEasing),
        label = ""
    )
    LinearProgressIndicator(
        progress = animatedProgress,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.credits_progress_bar_height))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.credits_progress_bar_corner_radius))),
        color = colorResource(colorRes),
        backgroundColor = colorResource(R.color.credits_progress_background)
    )
    // Starts filling the bar after a short pause
    LaunchedEffect(lifecycleOwner) {
        delay(500)
        // The effect is keyed only on lifecycleOwner, so it keeps the indicatorProgress it
        // captured at launch and does not run again when that value changes.
        progress = indicatorProgress
    }
}

@Composable
private fun ProgressText(text: String) {
    // fontSize from a dimension resource overrides the size set in the caption style.
    Text(
        text = text,
        style = AppTheme.typography.body.captionStyle,
        fontSize = getSpDimen(R.dimen.credits_progress_text_size)
    )
}
