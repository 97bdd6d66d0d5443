/*
 * Builds the raised bottom panel that asks the user to turn off the in-trip immobilizer. It shows
 * a centred title above a full-width primary StateButton. The caller drives the panel through the
 * enabled flag, the button state and the click callback, so the panel keeps no state of its own.
 */
package trip.end.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType
import common.design.compose.elements.StateButton
import common.design.compose.theme.AppTheme
import feature.rental.end.R

/**
 * With the defaults the button is disabled and in its Default state, and a click does nothing
 * until a callback is passed in.
 */
@Composable
fun VCSBottomView(
    modifier: Modifier = Modifier,
    isButtonEnabled: Boolean = false,
    buttonState: ButtonState = ButtonState.Default,
    onConfirmClickCallback: () -> Unit = {}
) {

    // The Surface's elevation reuses the content_spacing dimension, the same value used for the
    // button's side padding.
    Surface(
        elevation = dimensionResource(R.dimen.content_spacing)
    ) {
        // spacedBy puts item_spacing between the title and the button, and vcs_panel_padding is
        // added only above and below the column.
        Column(horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    vertical = dimensionResource(R.dimen.vcs_panel_padding)
                )) {
            // The caller's modifier is applied to the Column, this Text and the StateButton alike,
            // so whatever it sets is repeated on all three. The button's label is dropped only
            // when buttonState is Success; in every other state it shows the string resource.
            Text(
                text = stringResource(R.string.vcs_turn_off_in_trip_immobilizer),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title,
                modifier = modifier
                    .padding(horizontal = dimensionResource(R.dimen.vcs_panel_padding))
            )
            // No label while the button shows its success state
            StateButton(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.content_spacing)),
                buttonState = buttonState,
                buttonText = if (buttonState == ButtonState.Success) null else stringResource(
                    R.string.vcs_turn_off_in_trip_immobilizer_button
                ),
                buttonType = ButtonType.Primary,
                onClick = onConfirmClickCallback,
                isEnabled = isButtonEnabled
            )
        }
    }

}
