/*
 * Renders a credit balances section driven by a BalancesViewModel taken from the supplied
 * ViewModelProvider. EmbeddedBalancesView reads the view model's state and branches on it: nothing
 * for null, a centered progress indicator for IdleState, and BalancesView for Show. BalancesView
 * draws a title and a lazy list of rows only when there are items, then an optional legal tip.
 * Tapping a row sends that row's LegalEntity back to the view model through selectLegalEntity.
 */
package credits.ui.balances

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import common.design.compose.elements.MasterDetailTextView
import common.design.compose.elements.ProgressBar
import common.design.compose.elements.getProgressbarColors
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import feature.credits.R
import location.legalentities.LegalEntity
import validation.FlagResources

@Composable
fun EmbeddedBalancesView(viewModelProvider: ViewModelProvider) {
    // ViewModelProvider keeps one instance per class in its store, so each recomposition gets the
    // same view model back instead of a new one.
    val viewModel = viewModelProvider.get(BalancesViewModel::class.java)
    // Delegating with by reads the state's value here, so this composable recomposes whenever the
    // view model publishes a new state.
    val viewState by viewModel.getState()

    when (val state = viewState) {
        // A null state renders nothing, so the section takes no space until the view model sets a
        // first state.
        null -> Unit
        BalancesViewState.IdleState -> {
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                ProgressBar(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.balances_progress_size))
                        .align(Alignment.Center),
                    buttonColors = getProgressbarColors(AppColors.brandPrimary)
                )
            }
        }
        is BalancesViewState.Show -> BalancesView(state) { viewModel.selectLegalEntity(it) }
        else -> Unit
    }
}

@Composable
private fun BalancesView(state: BalancesViewState.Show, clickAction: (LegalEntity) -> Unit) {

    Column() {
        // With an empty item list both the title and the list are skipped, but the legal tip below
        // can still appear on its own.
        if (state.items.isNotEmpty()) {
            Text(
                text = stringResource(R.string.credit_balances_title),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.balances_padding_horizontal),
                    top = dimensionResource(R.dimen.balances_padding_vertical),
                    end = dimensionResource(R.dimen.balances_item_padding),
                    bottom = dimensionResource(R.dimen.balances_padding_vertical)
                ),
                style = AppTheme.typography.body.primaryStyle,
            )
            LazyColumn {
                // Emits one row per balance item, and rows are composed lazily as they come into
                // view.
                items(state.items) {
                    val name = stringResource(it.legalEntity.toLocalizedCountry())

                    // The flag icon is looked up from the entity's country ISO code, while the row
                    // label comes from the entity's localized country string.
                    val flag = FlagResources.getFlagResId(
                        context = LocalContext.current,
                        isoCode = it.legalEntity.country.countryCode
                    )

                    // Both secondary texts get expiringAmount only when hasExpiringRecord is true,
                    // and null otherwise.
                    MasterDetailTextView(
                        primaryText = name,
                        secondaryText = if (it.hasExpiringRecord) it.expiringAmount.toString() else null,
                        valueText = it.amount.toString(),
                        secondaryValueText = if (it.hasExpiringRecord) it.expiringAmount.toString() else null,
                        iconResId = flag,
                        hasChevron = true,
                        onClickAction = { clickAction(it.legalEntity) },
                        modifier = Modifier.background(colorResource(R.color.balance_item_background)).padding(horizontal = dimensionResource(R.dimen.balances_item_padding)),
                    )
                }
            }
        }
        // The legal tip depends only on shouldShowLegalTip and does not depend on whether any
        // items exist.
        if (state.shouldShowLegalTip) {
            Text(
                text = stringResource(R.string.credit_balances_legal_tip),
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.balances_padding_horizontal),
                    vertical = dimensionResource(R.dimen.balances_padding_vertical)
                ),
                style = AppTheme.typography.footNote.accentStyle,
            )
        }
    }
}
