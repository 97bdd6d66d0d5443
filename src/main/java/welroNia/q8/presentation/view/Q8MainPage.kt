/*
 * Draws the voucher screen from an observed, possibly null voucher state: a fixed header with a
 * title, a help link and a description, then a vertically scrolling area below it. The voucher
 * view is always drawn, and the fuel and PIN views follow only for a live voucher. Clicks and
 * refresh requests are not handled here; they are passed to the caller's callbacks.
 */
package welroNia.q8.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import welroNia.q8.domain.Q8VoucherViewState
import common.design.compose.theme.AppTheme
import feature.digital_fueling.R

/**
 * Reading state.value inside the composition means any change to that State recomposes the screen.
 * With the default state holding null, only the header and the voucher view appear.
 */
@Composable
fun Q8MainView(
    modifier: Modifier = Modifier,
    state: State<Q8VoucherViewState?> = mutableStateOf(null),
    onOpenHelpListener: () -> Unit = {},
    onShowPinClickListener: () -> Unit = {},
    codeRefreshCallback: () -> Unit = {},
): Unit = Column(
    modifier = modifier.fillMaxSize(),
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.horizontal_padding),
                vertical = dimensionResource(R.dimen.vertical_padding),
            ),
    ) {
        Row {
            // Weight 1 gives the title all width left over by the help text, which pushes the help
            // link to the right end of the row.
            Text(
                modifier = Modifier.weight(1.0F),
                text = stringResource(R.string.q8_title),
                style = AppTheme.typography.title,
            )

            Text(
                modifier = Modifier.clickable(onClick = onOpenHelpListener),
                text = stringResource(R.string.q8_help),
                style = AppTheme.typography.body.primaryStyle,
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))

        Text(
            text = stringResource(R.string.q8_description),
            style = AppTheme.typography.body.captionStyle,
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // The voucher view is drawn even while there is no state yet
        Q8VoucherView(
            voucherState = state.value,
            modifier = Modifier.padding(dimensionResource(R.dimen.content_spacing)),
            codeRefreshCallback = codeRefreshCallback,
        )

        // The lambda is inlined, so this return leaves Q8MainView, and nothing after the voucher
        // view is emitted while the state is null.
        val state = state.value ?: return

        // A voucher that is present but expired still shows the voucher view, but no fuel data or
        // PIN.
        if (state.voucher != null && !state.isExpired) {
            state.fuelType?.let { Q8FuelDataView(
                fuelType = it,
                modifier = Modifier
                    .weight(1.0F)
                    .padding(
                        horizontal = dimensionResource(R.dimen.horizontal_padding),
                        vertical = dimensionResource(R.dimen.vertical_padding),
                    ),
            ) }

            // A null cardPin skips the PIN view. Tapping it only calls onShowPinClickListener, so
            // the caller must update cardPinShowing to reveal the PIN.
            state.cardPin?.let { Q8FuelPinView(
                pin = it,
                isPinShowing = state.cardPinShowing,
                showPinClickListener = onShowPinClickListener,
            ) }
        }
    }
}
