/*
 * Draws a payment profiles section from a view model's current state: a title, then a body picked
 * by that state, then an edit link. The view model comes from the given provider on each
 * composition, and the edit link calls its editProfile in every state. NoActivePaymentProfile
 * supplies the placeholder row for the empty case.
 */
package payment.ui.embedded

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider

import common.design.R as DesignR
import common.design.compose.elements.ClickableText
import common.design.compose.theme.AppTheme
import common.design.compose.theme.getSpDimen

import feature.payment.R

@Composable
fun EmbeddedPaymentProfilesView(viewModelProvider: ViewModelProvider) {
    // ViewModelProvider.get returns the instance already kept in the provider's store for this
    // class, so recompositions reuse one view model and its state.
    val viewModel = viewModelProvider.get(PaymentProfilesViewModel::class.java)
    // Nothing is drawn until the view model has published a state
    val state = viewModel.getState().value ?: return
    Column {
        // The title shares the horizontal padding used by the list below, with its own bottom
        // padding separating it from the body.
        Text(
            text = stringResource(R.string.payment_profiles_title),
            style = AppTheme.typography.subtitle.primaryStyle,
            fontSize = getSpDimen(DesignR.dimen.title_text_size),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.payment_profiles_padding),
                end = dimensionResource(R.dimen.payment_profiles_padding),
                top = dimensionResource(R.dimen.payment_profiles_padding),
                bottom = dimensionResource(R.dimen.payment_profiles_title_bottom_padding),
            ),
        )

        // Initial draws the loading shimmer here, while Dismissed draws nothing besides the title
        // and the edit button.
        when (state) {
            PaymentProfilesState.Waiting.Initial -> {
                PaymentProfilesShimmer()
            }
            is PaymentProfilesState.Loaded.LoadedPayments -> {
                // The same start and end padding as the title keeps the list rows aligned with the
                // heading.
                LazyColumn(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.payment_profiles_padding),
                            end = dimensionResource(R.dimen.payment_profiles_padding)
                        )
                ) {
                    // Each entry in paymentProfiles becomes one PaymentProfileListItem, and
                    // LazyColumn composes only the rows that are on screen.
                    items(state.paymentProfiles) { item ->
                        PaymentProfileListItem(item)
                    }
                }
            }
            PaymentProfilesState.Loaded.Empty -> {
                NoActivePaymentProfile()
            }
            PaymentProfilesState.Dismissed -> {}
        }

        // The link sits after the when block, so it shows in every state. The method reference
        // makes each tap call editProfile on this same view model.
        ClickableText(
            textRes = R.string.edit_payment_profiles,
            style = AppTheme.typography.subtitle.secondaryStyle,
            onClick = viewModel::editProfile,
            modifier = Modifier.align(Alignment.Start),
        )
    }
}

/**
 * A placeholder row of icon then message, centred vertically against each other.
 */
@Composable
private fun NoActivePaymentProfile() = Row(
    verticalAlignment = Alignment.CenterVertically,
) {
    // A null contentDescription marks the icon as decorative for accessibility services, so the
    // text beside it carries the meaning.
    Image(
        painter = painterResource(id = R.drawable.ic_no_payment_profile),
        contentDescription = null,
    )

    Text(
        text = stringResource(id = R.string.no_active_payment_profile),
        style = AppTheme.typography.body.secondaryStyle
    )
}
