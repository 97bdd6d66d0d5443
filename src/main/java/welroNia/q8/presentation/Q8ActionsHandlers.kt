/*
 * Compose handlers on WelroNiaQ8Activity react to the presenter's screen state: one turns the
 * stage into navigation, one shows error dialogs and one shows an engine-off warning. Each reads
 * presenter.getState().value when it composes. Dialog buttons call back into the presenter or
 * finish the activity.
 */
package welroNia.q8.presentation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import common.design.compose.dialogs.BottomAlertDialog
import welroNia.common.DigitalPaymentSuccessActivity
import welroNia.q8.WelroNiaQ8Activity
import welroNia.q8.domain.ExitOutcome
import welroNia.q8.domain.StationEvent
import feature.digital_fueling.R.drawable
import feature.digital_fueling.R.string
import provider.gasStation.data.GasStationDto

@Composable
internal fun WelroNiaQ8Activity.NavigationHandler() {
    val screenState = presenter.getState().value
    val stage = screenState?.stage
    // Keyed on stage, so startActivity or finish runs once for each new stage value and not on
    // every recomposition.
    LaunchedEffect(stage) {
        when (stage) {
            is ExitOutcome.Exit -> {
                // Result code 2 with the "gasStation" extra is set only when navigationData is
                // non-null; finish still runs when it is null.
                stage.navigationData?.let {
                    setResult(2, Intent().putExtra("gasStation", it))
                }
                finish()
            }

            is ExitOutcome.CodeUsed -> {
                // Opens the payment success screen with the partner code and the Q8 type; finish
                // then removes this activity from the back stack.
                startActivity(
                    DigitalPaymentSuccessActivity
                        .newIntent(this@NavigationHandler, stage.authPartnerCode, GasStationDto.WelroNiaType.Q8)
                )
                finish()
            }

            else -> Unit
        }
    }
}

@Composable
internal fun WelroNiaQ8Activity.ErrorsHandler() {
    val screenState = presenter.getState().value
    when (val error = screenState?.error) {
        // Retry calls presenter.onBackPressed and exit calls presenter.onStop; neither button
        // finishes the activity here.
        StationEvent.Dismissed -> {
            CodeRequestErrorDialog(
                retryCallback = {
                    presenter.onBackPressed()
                },
                exitCallback = { presenter.onStop() }
            )
        }

        is StationEvent.UserTooFarFromGasStation -> {
            // The primary button hands the event's navigationData to the presenter, and the
            // secondary one closes the activity.
            TooFarFromGasStationErrorDialog(
                navigateCallback = { presenter.onGasStationSelected(error.navigationData) },
                backToMapCallback = { finish() }
            )
        }

        // No error, or any other event, shows no dialog.
        null -> {}

        else -> {}
    }
}

@Composable
internal fun WelroNiaQ8Activity.EngineWarningDialogHandler() {
    val state = presenter.getState().value
    // Without state nothing is composed, so no visibility flag is remembered yet.
    state ?: return

    // Local to this composition; it starts hidden whenever the handler enters composition again.
    var isVisible by remember { mutableStateOf(false) }

    // Предупреждение видно, пока двигатель включён; если двигатель выключили при открытом диалоге — уведомляем презентер
    LaunchedEffect(state.isEngineOn, state.isEngineWarningDialogShown) {
        // Example: the engine is on and the warning has not been shown, so the dialog shows; the
        // engine then turns off while it is showing, so onStart is called and the dialog hides.
        isVisible = when {
            state.isEngineWarningDialogShown -> false
            state.isEngineOn == true -> true
            // isVisible still holds the previous value here, so onStart runs only when the engine
            // turns off while the dialog is showing.
            state.isEngineOn == false && isVisible -> {
                presenter.onStart()
                false
            }

            else -> false
        }
    }

    if (isVisible) {
        // The continue button hides the dialog locally, and it shows again only when one of the
        // effect keys changes.
        BottomAlertDialog(
            title = stringResource(string.gas_station_fueling_turn_engine_off),
            message = stringResource(string.gas_station_fueling_engine_off_message),
            imageResId = drawable.ic_engine_warning,
            positiveButtonText = stringResource(string.gas_station_fueling_continue_fueling),
            positiveButtonCallback = {
                presenter.onStart()
                isVisible = false
            },
        )
    }
}

/*
 *  Показывает диалог ошибки запроса кода
 */
@Composable
private fun CodeRequestErrorDialog(
    retryCallback: () -> Unit = {},
    exitCallback: () -> Unit = {}
) {
    BottomAlertDialog(
        title = stringResource(string.dialog_error_message_title_default),
        message = stringResource(string.dialog_error_message_body_default),
        imageResId = drawable.dialog_no_gis,
        positiveButtonText = stringResource(string.retry),
        positiveButtonCallback = retryCallback,
        negativeButtonText = stringResource(string.dialog_error_secondary_button),
        negativeButtonCallback = exitCallback,
    )
}

/*
* Показывает ошибку, свидетельствующую о том, что пользователь находиться далеко от АЗС
* */
@Composable
private fun TooFarFromGasStationErrorDialog(
    navigateCallback: () -> Unit = {},
    backToMapCallback: () -> Unit = {},
) {
    BottomAlertDialog(
        title = stringResource(string.dialog_too_far_from_gas_station_title),
        message = stringResource(string.dialog_too_far_from_gas_station_body),
        imageResId = drawable.ic_dialog_pin_me,
        positiveButtonText = stringResource(string.dialog_too_far_from_gas_station_primary_button),
        positiveButtonCallback = navigateCallback,
        negativeButtonText = stringResource(string.gopin),
        negativeButtonCallback = backToMapCallback,
    )
}
