/*
 * Shows a voucher entry screen: a title, a text field, a description and a redeem button, all
 * driven by a VoucherSubmission state from the caller. The typed text is kept locally and handed
 * out through onRedeemClicked, either from the button or from the keyboard's Done action. The
 * state decides whether the button shows loading, whether the field is enabled and whether an
 * error line appears. After a successful submission the field is cleared and
 * onSuccessfulSubmission is called.
 */
package vouchers.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType
import common.design.compose.elements.StateButton
import common.design.compose.theme.AppTheme
import feature.vouchers.R

@Composable
fun AddVoucherPage(
    state: VoucherSubmission,
    onRedeemClicked: (voucher: String) -> Unit,
    onSuccessfulSubmission: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The remembered text takes state.voucher only on first composition; later changes to
    // state.voucher do not overwrite what the user has typed.
    var voucherText by remember { mutableStateOf(state.voucher) }
    // Recomputes whenever voucherText changes, so the button goes from disabled to enabled as soon
    // as one character is entered, and back to disabled when the field is cleared.
    val buttonEnabled by remember { derivedStateOf { voucherText.isNotEmpty() } }

    // Only the Loading state shows the button's loading look; every other state, including
    // failures, shows the default look.
    val buttonState = if (state is VoucherSubmission.Loading) ButtonState.Loading else ButtonState.Default
    val error = state is VoucherSubmission.FailedSubmission
    // Editing is locked while a submission is in flight, so the text sent cannot change underneath
    // it.
    val inputEnabled = state !is VoucherSubmission.Loading
    val submissionSuccessful = state is VoucherSubmission.SuccessfulSubmission

    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.voucher_page_padding))
    ) {
        Text(
            text = stringResource(R.string.voucher_title),
            style = AppTheme.typography.title
        )

        // Pressing Done on the keyboard submits the current text through the same onRedeemClicked
        // callback the button uses.
        VoucherInput(
            voucherText,
            onValueChanged = { voucherText = it },
            inputEnabled,
            error,
            onKeyboardDone = { onRedeemClicked(voucherText) }
        )

        Text(
            stringResource(R.string.voucher_description),
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.voucher_text_padding))
                .padding(top = dimensionResource(R.dimen.voucher_item_spacing)),
            style = AppTheme.typography.body.secondaryStyle
        )
        // The comparison is exact and case-sensitive, so the image shows only for that precise
        // text and disappears as soon as the text differs.
        if (voucherText == "spacekraken") {
            val image: Painter = painterResource(R.drawable.voucher_hidden_image)
            Image(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.voucher_item_spacing))
                    .align(Alignment.CenterHorizontally),
                painter = image,
                contentDescription = "sk"
            )
        }

        // The weighted spacer takes up the remaining height and pushes the button to the bottom,
        // which needs the Column to get a bounded height from the caller's modifier.
        Spacer(modifier = Modifier.weight(1f))

        RedeemButton(
            buttonState = buttonState,
            buttonEnabled = buttonEnabled,
            onClicked = { onRedeemClicked(voucherText) })
    }

    // A successful submission clears the input and reports back once.
    if (submissionSuccessful) {
        // Clearing runs in an effect keyed on the state, so it happens once per successful
        // submission rather than again on each recomposition.
        LaunchedEffect(state) {
            // Clearing the text also turns buttonEnabled false through the derived state.
            voucherText = ""
            // Called after the local text is reset, so the caller is told about success once the
            // field is already empty.
            onSuccessfulSubmission()
        }
    }
}

@Composable
private fun RedeemButton(
    buttonState: ButtonState,
    buttonEnabled: Boolean,
    onClicked: () -> Unit
) {
    // The button's click only forwards to onClicked; whether it can be pressed comes from
    // buttonEnabled and the loading look from buttonState.
    StateButton(
        buttonType = ButtonType.Primary,
        buttonState = buttonState,
        isEnabled = buttonEnabled,
        onClick = { onClicked() },
        buttonText = stringResource(R.string.voucher_redeem),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.voucher_page_padding))
    )
}

@Composable
private fun VoucherInput(
    text: String,
    onValueChanged: (String) -> Unit,
    inputEnabled: Boolean,
    isError: Boolean,
    onKeyboardDone: () -> Unit
) {
    // Overrides the selection colours only for this field: selection handles use the link colour
    // and the selected-text background is transparent.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = AppTheme.colors.onLink,
            backgroundColor = Color.Transparent
        )
    ) {
        // The field holds no text of its own; each edit goes back through onValueChanged and shows
        // up only after the caller updates text.
        OutlinedTextField(
            value = text,
            onValueChange = { newValue -> onValueChanged(newValue) },
            modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.voucher_page_padding)),
            enabled = inputEnabled,
            label = {
                Text(text = stringResource(R.string.voucher_error))
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                onKeyboardDone()
            }),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = AppTheme.colors.onLink,
                focusedBorderColor = colorResource(R.color.voucher_input_border),
                focusedLabelColor = colorResource(R.color.voucher_input_label)
            ),
            shape = RoundedCornerShape(dimensionResource(R.dimen.voucher_corner_radius))
        )
    }
    // The error line sits below the field and appears only while the caller passes isError, which
    // is true for a FailedSubmission state.
    if (isError) {
        Text(
            text = stringResource(R.string.voucher_error),
            modifier = Modifier.padding(start = dimensionResource(R.dimen.voucher_text_padding)),
            style = AppTheme.typography.body.primaryStyle,
            color = MaterialTheme.colors.error
        )
    }
}
