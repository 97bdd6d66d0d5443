/*
 * Renders a user's balance records and how-to cards as one scrollable list, or a single
 * empty-state card when both are absent. Content first checks whether the records and the card
 * types are empty. Otherwise it asks buildItems for a flat list of ViewState entries and draws
 * each one by type: records through BalanceRecord, the header as title text, and how-to entries
 * through HowTos. HowTos turns a card type into a HowToCard and wraps the caller's handler so that
 * each card reports its own ClickEvent.
 */
package credits.ui.records.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import common.design.compose.theme.AppTheme
import common.design.compose.theme.getSpDimen

import credits.balances.BalanceState
import credits.ui.records.BalancesRecordsActivity.ViewState
import credits.ui.records.BalancesRecordsActivity.ViewState.Header
import credits.ui.records.BalancesRecordsActivity.ViewState.HowTo
import credits.ui.records.BalancesRecordsActivity.ViewState.Success
import credits.ui.records.ClickEvent
import credits.ui.records.HowToCardTypes

import feature.credits.R

@Composable
internal fun Content(
    state: BalanceState.ShowBalance,
    onClick: (ClickEvent) -> Unit,
) {
    // The empty card shows only when both lists are empty. Records without cards, or cards without
    // records, still take the list path, and there buildItems leaves out the header.
    if (state.balance.records.isEmpty() && state.howToCardTypes.isEmpty()) {
        HowTos(
            howTos = HowToCardTypes.Empty,
            onClick = {},
        )
    } else {
        Column {
            val items = buildItems(state)
            // The bottom padding is set both on the modifier and as content padding, so the list's
            // own bounds shrink and its last item can also scroll clear of the bottom edge.
            LazyColumn(
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.listBottomPadding)),
                contentPadding = PaddingValues(
                    bottom = dimensionResource(R.dimen.listBottomPadding),
                    start = dimensionResource(R.dimen.listHorizontalPadding),
                    end = dimensionResource(R.dimen.listHorizontalPadding),
                ),
            ) {
                items(items) { item ->
                    when (item) {
                        is Success -> BalanceRecord(item.record)

                        Header -> {
                            Text(
                                text = stringResource(R.string.header),
                                style = AppTheme.typography.title,
                                fontSize = getSpDimen(R.dimen.headerTextSize),
                                modifier = Modifier
                                    .padding(
                                        top = dimensionResource(R.dimen.headerPadding),
                                        start = dimensionResource(R.dimen.headerPadding),
                                        end = dimensionResource(R.dimen.headerPadding),
                                        bottom = dimensionResource(R.dimen.itemSpacing),
                                    ),
                            )
                        }

                        is HowTo -> HowTos(
                            howTos = item.type,
                            onClick = onClick,
                        )
                    }

                    // This spacer follows every item, the last one included, so the Header gets
                    // its own itemSpacing bottom padding plus this spacer below it.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.itemSpacing)))
                }
            }
            // This spacer sits below the LazyColumn inside the Column, so it stays outside the
            // scrolling area.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.bottomSpacerHeight)))
        }
    }
}

@Composable
private fun HowTos(
    howTos: HowToCardTypes,
    onClick: (ClickEvent) -> Unit,
) {
    // Any card type not matched here falls to the else branch and draws nothing.
    when (howTos) {
        HowToCardTypes.Fuel -> {
            HowToCard(
                icon = R.drawable.credits_icon_fuel,
                title = R.string.cardTitleFuel,
                subtitle = R.string.cardSubtitleFuel,
                description = R.string.cardDoneTextFuel,
                onClick = { onClick(ClickEvent.FUEL) },
            )
        }

        HowToCardTypes.Charge -> {
            HowToCard(
                icon = R.drawable.credits_icon_charge,
                title = R.string.cardTitleCharger,
                subtitle = R.string.cardSubtitleCharger,
                description = R.string.cardDoneTextCharger,
                onClick = { onClick(ClickEvent.CHARGE) },
            )
        }

        HowToCardTypes.Empty -> {
            // The Empty card ignores the caller's onClick and hides its link, so it never emits a
            // ClickEvent.
            val doneClick = {}

            HowToCard(
                icon = R.drawable.credits_icon_empty,
                title = R.string.cardTitleEmpty,
                subtitle = R.string.cardSubtitleEmpty,
                description = R.string.cardDoneTextEmpty,
                visibleLink = false,
                onClick = doneClick,
            )
        }

        else -> {}
    }
}

/**
 * Places records first, then the optional Header, then the how-to cards, keeping the input order
 * within each group. For example, 2 records and 1 card type give [Success, Success, Header,
 * HowTo], and 0 records with 2 types give [HowTo, HowTo]. Both empty would give an empty list, but
 * Content never calls this in that case and shows the empty card instead.
 */
private fun buildItems(state: BalanceState.ShowBalance): List<ViewState> {
    val records = state.balance.records
    val successItems = records.map { Success(it) }
    val howToItems = state.howToCardTypes.map { HowTo(it) }

    return if (records.isNotEmpty() && state.howToCardTypes.isNotEmpty()) {
        // A header separates the records from the how-to cards
        val middleItems = listOf(Header)

        (successItems + middleItems + howToItems)
    } else {
        (successItems + howToItems)
    }
}
