/*
 * Builds a Compose help screen: a scrolling list of how-to entries, an optional FAQ card and an
 * optional damage-report card, with a call-support button over the bottom-end corner. GaldeVoPage
 * passes the caller's state and callbacks to LazyListScope helpers, and each helper adds items
 * only when its state is the expected subtype. Clicks go back out through the lambdas, so the
 * screen keeps no state of its own.
 */
package trip.galdevo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import common.design.compose.elements.CardButton as cardButton
import common.design.compose.component.MasterDetailTextComposable
import common.design.compose.theme.AppColors
import common.design.compose.theme.AppTheme
import zenreRex.ContactsVisibility
import reportdamages.ReportDamagesState
import feature.rental.help.R
import model.Location
import galdevo.GaldeVoState
import trip.information.howto.data.RentalInfoCardType

/**
 * The BoxScope receiver gives access to align, so this must be called inside a Box, as GaldeVoPage
 * does.
 */
@Composable
private fun BoxScope.CallSupportFAB(
    fabAction: () -> Unit,
) {
    // Stacks the button above its label and right-aligns both, so the label ends under the
    // button's edge.
    Column(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(
                end = dimensionResource(R.dimen.fab_margin),
                bottom = dimensionResource(R.dimen.fab_margin)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        FloatingActionButton(
            onClick = fabAction,
            backgroundColor = AppColors.primaryText,
            contentColor = AppColors.white,
            content = {
                Icon(
                    imageVector = Icons.Filled.Call,
                    contentDescription = null
                )
            }
        )
        Text(
            text = stringResource(R.string.call_support),
            style = AppTheme.typography.footNote.primaryStyle
        )
    }
}

/**
 * Adds no list item unless the state is Ready; the smart cast is what lets the click lambda read
 * its fields.
 */
private fun LazyListScope.DamageReportingCard(
    reportDamagesState: ReportDamagesState,
    reportDamageAction: (String, Location, Boolean) -> Unit,
) {
    if (reportDamagesState is ReportDamagesState.Ready)
        item {
            cardButton(
                stringResource(R.string.damage_title),
                stringResource(R.string.damage_description),
                R.drawable.damage_icon,
                Modifier.fillMaxWidth()
            ) {
                // Passes the description, location and urgency held by the Ready state that was
                // captured when this item was composed.
                reportDamageAction(
                    (reportDamagesState).description,
                    (reportDamagesState).location,
                    (reportDamagesState).isUrgent
                )
            }
        }
}

private fun LazyListScope.FaqCard(
    faqState: ContactsVisibility,
    faqAction: (String) -> Unit,
) {
    // Any state other than Show leaves the FAQ card out of the list entirely.
    if (faqState is ContactsVisibility.Show)
        item {
            cardButton(
                stringResource(R.string.faq_title),
                stringResource(R.string.faq_description),
                R.drawable.faq_icon,
                Modifier.fillMaxWidth()
            ) {
                // The FAQ callback receives only the country code, read from the location's legal
                // entity.
                faqAction(faqState.location.legalEntity.country.countryCode)
            }
        }
}

private fun LazyListScope.ItemsList(
    list: List<Pair<RentalInfoCardType, GaldeVoState.HowToState.Available>>,
) {
    // Keys come from the card type's ordinal, so each type may appear at most once in the list,
    // since lazy list keys must be unique.
    items(
        items = list,
        key = { it.first.ordinal.toString() }
    ) { (type, howTo) ->
        MasterDetailTextComposable(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.item_padding)),
            title = stringResource(type.textResId),
            iconId = type.iconResId,
            hasChevron = true,
            onClick = howTo.activateHowTo
        )
    }
}

/**
 * Items appear in a fixed order: how-to entries, a spacer, then the FAQ and damage cards when
 * their states allow; the default callbacks do nothing.
 */
@Composable
fun GaldeVoPage(
    items: List<Pair<RentalInfoCardType, GaldeVoState.HowToState.Available>>,
    faqState: ContactsVisibility,
    reportDamagesState: ReportDamagesState,
    modifier: Modifier = Modifier,
    faqAction: (String) -> Unit = {},
    reportDamageAction: (String, Location, Boolean) -> Unit = { _, _, _ -> },
    fabAction: () -> Unit = {},
) {
    Box(contentAlignment = Alignment.Center) {
        // The caller's modifier sizes the list, not the surrounding Box.
        LazyColumn(modifier = modifier) {
            ItemsList(items)
            // The spacer is added even when the how-to list is empty.
            item { Spacer(modifier = Modifier.height(16.dp)) }
            FaqCard(faqState, faqAction)
            DamageReportingCard(reportDamagesState, reportDamageAction)
        }
        // Drawn after the list inside the Box, so the button sits on top of it.
        CallSupportFAB(fabAction)
    }
}
