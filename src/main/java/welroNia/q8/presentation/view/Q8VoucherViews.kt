/*
 * Draws a voucher card in Compose whose body depends on a nullable Q8VoucherViewState.
 * Q8VoucherView always shows the title and subtitle, then picks one body: a shimmer placeholder,
 * an expired panel with a refresh action, or a barcode with a timer. The caller's refresh callback
 * is passed down to ExpiredView and runs when the refresh text is tapped. While the state reports
 * loading, a progress bar takes the place of that text.
 */
package welroNia.q8.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.design.compose.elements.ProgressBar
import common.design.compose.elements.getProgressbarColors
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import welroNia.q8.domain.Q8VoucherViewState
import feature.digital_fueling.R
import voucher.Voucher

// ExpiredView
@Composable
private fun ExpiredView(
    isRefreshing: Boolean,
    codeRefreshCallback: () -> Unit
) {
    // Padding comes before border and background, so the outlined badge-coloured panel sits inside
    // the outer spacing rather than reaching the card edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.voucher_spacing),
                vertical = dimensionResource(R.dimen.voucher_expired_vertical_padding)
            )
            .border(
                width = dimensionResource(R.dimen.voucher_border_width),
                color = AppColors.ratingStar,
                shape = RoundedCornerShape(dimensionResource(R.dimen.voucher_inner_spacing))
            )
            .background(AppColors.badge)) {
            Image(
                modifier = Modifier.padding(dimensionResource(R.dimen.voucher_inner_spacing)),
                painter = painterResource(R.drawable.ic_voucher_expired),
                contentDescription = null
            )
            // weight(1f) gives the text column all the row width left after the icon, so long
            // texts wrap instead of pushing the icon out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(dimensionResource(R.dimen.voucher_inner_spacing))
            ) {
                Text(
                    text = stringResource(id = R.string.voucher_expired_title),
                    style = AppTheme.typography.body.primaryStyle
                )
                Text(
                    text = stringResource(id = R.string.voucher_expired_description),
                    style = AppTheme.typography.subtitle.secondaryStyle
                )
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.voucher_inner_spacing)))
                // isRefreshing is the state's isLoading flag. Swapping the tappable text for a
                // progress bar means the callback cannot be fired again while a refresh is
                // running.
                if (isRefreshing) {
                    ProgressBar(buttonColors = getProgressbarColors(contentColor = AppColors.primaryText))
                } else {
                    Text(
                        text = stringResource(id = R.string.voucher_refresh_code),
                        style = AppTheme.typography.body.captionStyle,
                        modifier = Modifier
                            .clickable {
                                // With the default from Q8VoucherView this is a no-op, so tapping
                                // does nothing unless the caller supplies a callback.
                                codeRefreshCallback()
                            }
                    )
                }
            }
        }
}

@Composable
private fun LoadingView() {
    // Uses the same width and spacing as the barcode in VoucherView, so the card keeps roughly its
    // size when the real code replaces the placeholder.
    BarcodeShimmerView(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.voucher_spacing), vertical = dimensionResource(R.dimen.voucher_spacing))
    )
}

/**
 * The modifier is applied only to the outer column. A null state is treated like a missing
 * voucher, so the placeholder shows.
 */
@Composable
fun Q8VoucherView(
    voucherState: Q8VoucherViewState?,
    modifier: Modifier = Modifier,
    codeRefreshCallback: () -> Unit = {}
) {
    Column(
        modifier = modifier
    ) {
        // The same spacing dimension sets both the corner radius and the elevation.
        Surface(
            shape = RoundedCornerShape(dimensionResource(R.dimen.voucher_spacing)),
            color = AppTheme.colors.surface,
            elevation = dimensionResource(R.dimen.voucher_spacing)
        ) {
            Column {
                Column(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.voucher_spacing),
                        top = dimensionResource(R.dimen.voucher_spacing),
                        end = dimensionResource(R.dimen.voucher_spacing)
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.voucher_title),
                        style = AppTheme.typography.title
                    )
                    Text(
                        text = stringResource(id = R.string.voucher_subtitle),
                        style = AppTheme.typography.subtitle.primaryStyle
                    )
                }
                // Without a voucher only the placeholder is shown; an expired voucher offers a refresh instead of the code.
                if (voucherState?.voucher == null) {
                    LoadingView()
                } else if (voucherState.isExpired) {
                    ExpiredView(voucherState.isLoading, codeRefreshCallback)
                } else if (voucherState.timeLeft != null) {
                    // This branch runs only for a voucher that is present, not expired and has a
                    // non-null timeLeft. If timeLeft is null in that case, nothing is drawn below
                    // the titles.
                    VoucherView(voucherState.voucher, voucherState)
                }
            }
        }
    }
}

@Composable
private fun VoucherView(voucher: Voucher, voucherState: Q8VoucherViewState) {
    // The barcode encodes the voucher's code through toString(), so whatever type code has is
    // rendered as its text form.
    Barcode(
        value = voucher.code.toString(),
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.voucher_spacing), vertical = dimensionResource(R.dimen.voucher_spacing)),
    )
    // A thin strip in brand colour, one inner spacing high, separates the barcode from the timer.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.voucher_inner_spacing))
            .background(AppColors.brandDark)
    )
    // The voucher and time come from the state rather than the voucher parameter. The caller
    // passes the state's own voucher and checks that timeLeft is non-null before calling.
    TimerView(
        voucherState.voucher,
        voucherState.timeLeft
    )
}
