/*
 * Shows the voucher countdown: a full-width bar for the remaining share of the code's lifetime
 * above a minutes-and-seconds label.
 */
package welroNia.q8.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import feature.digital_fueling.R
import voucher.Voucher

/**
 * The code's remaining time (milliseconds) as minutes and seconds, under a bar of the share of its
 * lifetime that is left.
 */
@Composable
fun TimerView(voucher: Voucher?, timeLeft: Long?, modifier: Modifier = Modifier) {
    // Nothing is drawn until both the voucher and the remaining time are known.
    if (voucher == null || timeLeft == null) return
    // Whole seconds by integer division. For example, 125 999 ms gives 125 s.
    val seconds = timeLeft / 1000
    Column(modifier = modifier.fillMaxWidth().padding(dimensionResource(R.dimen.voucher_spacing))) {
        // progressPercent is scaled to a percentage, so dividing by 100f gives the 0 to 1 fraction
        // the indicator takes.
        LinearProgressIndicator(
            progress = voucher.progressPercent(timeLeft) / 100f,
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.primaryText,
        )
        // For 125 s, the string gets 2 minutes and 5 seconds as its two format arguments.
        Text(
            text = stringResource(R.string.voucher_time_left, seconds / 60, seconds % 60),
            style = AppTheme.typography.body.primaryStyle,
        )
    }
}
