package credits.ui.balances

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
import common.design.compose.elements.Default
import common.design.compose.elements.Flagged
import common.design.compose.elements.progressBarColors
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import feature.credits.R
import credits.balances.LegalEntityStringResolver
import location.legalentities.LegalEntity
import validation.FlagResources

@Composable
fun EmbeddedBalancesView(viewModelProvider: ViewModelProvider) {
    // The view model comes from the supplied provider, so this view shares state with whatever
    // else uses that provider's store.
    val viewModel = viewModelProvider.get(BalancesViewModel::class.java)
    val viewState by viewModel.collectState()

    // A null state and any state other than idle or show render nothing, leaving the slot empty
    // until the view model emits one of these two.
    when (val state = viewState) {
        null -> Unit
        BalancesViewState.IdleState -> {
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Default(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.s))
                        .align(Alignment.Center),
                    colors = progressBarColors(AppColors.primaryColor)
                )
            }
        }
        is BalancesViewState.ShowState -> BalancesView(state) { viewModel.selectLegalEntity(it) }
        else -> Unit
    }
}

@Composable
private fun BalancesView(state: BalancesViewState.ShowState, clickAction: (LegalEntity) -> Unit) {

    Column() {
        // The header and list are skipped entirely for an empty list, so no title shows without
        // rows.
        if (state.items.isNotEmpty()) {
            Text(
                text = stringResource(R.string.v),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.o),
                    top = dimensionResource(R.dimen.f),
                    end = dimensionResource(R.dimen.m),
                    bottom = dimensionResource(R.dimen.f)
                ),
                style = AppTheme.typographyIos.body.regularBold,
            )
            // A LazyColumn inside a Column works only while the parent does not give it unbounded
            // height, such as a vertically scrolling container.
            LazyColumn {
                items(state.items) {
                    val name = stringResource(LegalEntityStringResolver.getStringId(it.legalEntity))

                    // The flag is looked up by the entity's country code on each composition of
                    // the row.
                    val flag = FlagResources.getFlag(
                        context = LocalContext.current,
                        countryCode = it.legalEntity.country.countryCode
                    )

                    // The expiring amount feeds both tertiary and deadline; both are null when no
                    // record is expiring, so the row shows neither.
                    Flagged(
                        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.m)),
                        primary = name,
                        tertiary = if (it.hasExpiringRecord) it.expiringAmount.toString() else null,
                        secondary = it.amount.toString(),
                        deadline = if (it.hasExpiringRecord) it.expiringAmount.toString() else null,
                        flag = flag,
                        hasArrow = true,
                        clickAction = { clickAction(it.legalEntity) },
                        backgroundColor = colorResource(R.color.f)
                    )
                }
            }
        }
        // Shown independently of the list, so the tip can appear even when there are no balances.
        if (state.shouldShowLegalTip) {
            Text(
                text = stringResource(R.string.w),
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.o),
                    vertical = dimensionResource(R.dimen.f)
                ),
                style = AppTheme.typographyIos.footnote.accent,
            )
        }
    }
}
