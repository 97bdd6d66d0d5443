/*
 * Shows a dialog driven by the view model's session state. The state picks the title and message
 * strings, which action buttons appear, and the closing button's label. Button taps call into the
 * view model, and its new state recomposes the dialog. The closing path reports the shown state to
 * updateState before finishAction runs.
 */
package quariVan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import app.session.SessionState
import common.design.compose.elements.ButtonState
import common.design.compose.elements.ButtonType
import common.design.compose.elements.StateButton
import common.design.compose.extensions.defineId
import common.design.compose.theme.AppTheme
import commonutils.AppRestarter
import feature.digital_charging.R
import quarivan.viewmodel.QuariVanEndSessionViewModel

/**
 * The end of a digital charging session: asks to end it, shows the request in progress, then its
 * result. Closing the dialog in any state tracks that state and finishes; after an error the
 * request can be tried again or the support called.
 */
@Composable
fun endSessionDialog(
    viewModelProvider: ViewModelProvider,
    isDarkThemeAllowed: Boolean,
    finishAction: () -> Unit,
) {
    val viewModel = viewModelProvider.get(QuariVanEndSessionViewModel::class.java)
    // The state is read through a Compose State delegate, so each new value from the view model
    // recomposes the dialog.
    val state by viewModel.getState()
    // Until the view model has a state, the dialog shows a fresh Idle one, that is, the Idle title
    // and message and the end-session button.
    val current = state ?: SessionState.Idle()
    // Both the dialog's dismiss request and the bottom button run this, so either way the state on
    // screen goes to updateState first and finishAction runs second.
    val close = {
        viewModel.updateState(current)
        finishAction()
    }
    val context = LocalContext.current
    Dialog(onDismissRequest = close) {
        AppTheme(darkTheme = isDarkThemeAllowed) {
            Surface {
                Column(Modifier.padding(dimensionResource(R.dimen.padding_content))) {
                    // Success is matched by equality as a single object and the other states by
                    // type. Both error kinds share one title and differ only in their message.
                    val (title, message) = when (current) {
                        is SessionState.Idle -> R.string.end_session_title to R.string.end_session_message
                        SessionState.Success -> R.string.end_session_success_title to R.string.end_session_success_message
                        is SessionState.ErrorState.Generic -> R.string.end_session_error_title to R.string.end_session_error_message
                        is SessionState.ErrorState.NoActiveSession -> R.string.end_session_error_title to R.string.end_session_no_session
                    }
                    Text(text = stringResource(title), style = AppTheme.typography.title)
                    Spacer(Modifier.height(dimensionResource(R.dimen.spacing_content)))
                    Text(text = stringResource(message), style = AppTheme.typography.body.primaryStyle)
                    Spacer(Modifier.height(dimensionResource(R.dimen.spacing_section)))
                    // Only Idle and the generic error get action buttons; Success and
                    // NoActiveSession show just the closing button. While Idle is in progress, the
                    // end button shows loading and is disabled, so a second tap on it does not
                    // call endSession again.
                    when (current) {
                        is SessionState.Idle -> StateButton(
                            buttonType = ButtonType.Primary,
                            buttonState = if (current.isInProgress) ButtonState.Loading else ButtonState.Default,
                            onClick = viewModel::endSession,
                            modifier = Modifier.defineId("digital_charging_end_session_button"),
                            buttonText = stringResource(R.string.end_session_confirm),
                            isEnabled = !current.isInProgress,
                        )
                        is SessionState.ErrorState.Generic -> {
                            // As with Idle, the retry button shows loading and is disabled while a
                            // request is in progress. A tap calls dismiss on the view model.
                            StateButton(
                                buttonType = ButtonType.Primary,
                                buttonState = if (current.isInProgress) ButtonState.Loading else ButtonState.Default,
                                onClick = viewModel::dismiss,
                                buttonText = stringResource(R.string.button_retry),
                                isEnabled = !current.isInProgress,
                            )
                            // The support button appears only when the error carries a contact
                            // with a phone number. A tap first calls confirmEndSession, then dials
                            // that number.
                            current.supportContact?.phone?.let { phone ->
                                StateButton(
                                    buttonType = ButtonType.TextButton,
                                    buttonState = ButtonState.Default,
                                    onClick = {
                                        viewModel.confirmEndSession()
                                        AppRestarter.dialPhone(context = context, phoneNumber = phone)
                                    },
                                    buttonText = stringResource(R.string.button_call_support),
                                )
                            }
                        }
                        else -> Unit
                    }
                    // This button is labelled cancel while Idle and done in every other state, and
                    // it closes the same way as dismissing the dialog.
                    StateButton(
                        buttonType = ButtonType.TextButton,
                        buttonState = ButtonState.Default,
                        onClick = close,
                        buttonText = stringResource(if (current is SessionState.Idle) R.string.cancel else R.string.button_done),
                    )
                }
            }
        }
    }
}
