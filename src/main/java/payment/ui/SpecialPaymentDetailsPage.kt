/*
 * Draws the details page of a special payment from a SpecialPaymentDetailsState: a date heading,
 * net and VAT rows, a total, then an invoice section whose only row triggers a download callback.
 * Values go straight from the state to the components, so the page computes and formats nothing
 * itself; labels come from string resources.
 */
package payment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import common.design.compose.component.MasterDetailTextComposable
import common.design.compose.component.SummaryItemComposable
import common.design.compose.component.titleSubtitle
import common.design.compose.elements.Separator as separator
import common.design.compose.theme.AppTheme

import feature.payment.R

import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

/**
 * Stateless: the caller owns the state and the click, so the amounts change only when it
 * recomposes with a new state.
 */
@Composable
fun SpecialPaymentDetailsPage(
    modifier: Modifier = Modifier,
    state: SpecialPaymentDetailsState,
    downloadInvoiceClick: () -> Unit,
) {
    // Scrollable details on top, footer note pushed to the bottom
    Column(
        modifier
            .fillMaxSize()
            .padding(
                top = dimensionResource(R.dimen.page_padding_top),
            ),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // rememberScrollState keeps the scroll position across recompositions, and the footer
        // below stays outside this scroll.
        Column(
            modifier = modifier
                .verticalScroll(
                    state = rememberScrollState(),
                ),
        ) {
            // The date is the subtitle under a fixed heading, and the bottom padding separates it
            // from the amounts.
            titleSubtitle(
                modifier = modifier
                    .padding(bottom = dimensionResource(R.dimen.title_padding_bottom)),
                title = stringResource(R.string.special_payment_details_title),
                content = state.date,
            )

            // The first row's label is the payment's own description, paired with its net amount.
            MasterDetailTextComposable(
                title = state.description,
                value = state.netAmount,
            )
            MasterDetailTextComposable(
                title = stringResource(R.string.special_payment_vat_label),
                value = state.vatAmount,
            )
            // The total uses the summary component, which sets it apart from the net and VAT rows.
            SummaryItemComposable(
                title = stringResource(R.string.special_payment_total_label),
                value = state.totalAmount,
            )
            separator()
            titleSubtitle(
                title = stringResource(R.string.special_payment_invoice_title),
            )
            // The only clickable row; the download itself is left to the caller's callback.
            MasterDetailTextComposable(
                title = stringResource(R.string.special_payment_download_invoice),
                iconId = R.drawable.ic_download,
                onClick = downloadInvoiceClick,
            )
        }
        // The background is applied before the padding, so the grey also fills the padded start,
        // end and bottom.
        Text(
            modifier = modifier
                .background(color = Color.LightGray)
                .padding(
                    start = dimensionResource(R.dimen.footer_padding_horizontal),
                    end = dimensionResource(R.dimen.footer_padding_horizontal),
                    bottom = dimensionResource(R.dimen.footer_padding_bottom),
                ),
            text = stringResource(R.string.special_payment_footer_note),
            style = AppTheme.typography.body.primaryStyle,
        )
    }
}
