/*
 * Composable section with a title and a tappable link that opens the add-voucher screen. It
 * captures the current Context during composition, so the click handler can start
 * AddVoucherActivity later.
 */
package vouchers.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import common.design.compose.elements.ClickableText
import common.design.compose.theme.AppTheme
import feature.vouchers.R

@Composable
fun EmbeddedVouchersView() {
    val context = LocalContext.current

    Column {
        Text(
            text = stringResource(R.string.people_default),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.spacing0),
                bottom = dimensionResource(R.dimen.spacing3),
            ),
            style = AppTheme.typography.title,
        )

        ClickableText(
            textRes = R.string.vouchers_add_cta,
            style = AppTheme.typography.button.tertiaryStyle,
            onClick = {
                context.startActivity(AddVoucherActivity.createIntent(context, null))
            },
        )
    }
}
