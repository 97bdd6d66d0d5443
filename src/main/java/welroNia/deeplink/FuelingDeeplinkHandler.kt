/*
 * Registers two intent actions with the deeplink registrar: one selects a gas station by the ID
 * the intent carries, and the other shows a timeout dialog or a payment error. StationActions is
 * held lazily, so it is first obtained only when a selection intent arrives.
 */
package welroNia.deeplink

import android_base.AppIdentifiers
import dagger.Lazy
import deeplink.DeeplinkHandler
import welroNia.shell.presentation.showWelroNiaPaymentError
import welroNia.shell.presentation.showWelroNiaTimeoutDialog
import scopes.Injectable
import app.station.api.StationActions

@Injectable
class FuelingDeeplinkHandler(
    private val pendingGasStationRepository: Lazy<StationActions>,
    private val appIdentifiers: AppIdentifiers
) : DeeplinkHandler {
    override fun registerHandlers(registrar: DeeplinkHandler.Registrar) = with(registrar) {
        registerIntentAction(appIdentifiers.INTENT_ACTION_SELECT_GAS_STATION) { _, intent ->
            val stationId = intent.getStringExtra(appIdentifiers.INTENT_ACTION_EXTRA_GAS_STATION_ID)
                ?: return@registerIntentAction
            // Reached only when the ID extra is present, so an intent without it is dropped.
            pendingGasStationRepository.get()
                .selectStation(
                    gasStationId = stationId,
                )
        }

        // Without the timeout extra the flag reads false, so the generic payment error is shown.
        registerIntentAction(appIdentifiers.INTENT_ACTION_SHOW_DIGITAL_FUELING_FAILURE) { deeplinkContext, intent ->
            if (intent.getBooleanExtra(appIdentifiers.INTENT_ACTION_EXTRA_DIGITAL_FUELING_FAILED_DUE_TO_TIMEOUT, false)) {
                showWelroNiaTimeoutDialog(deeplinkContext.context)
            } else {
                showWelroNiaPaymentError(deeplinkContext.context)
            }
        }
    }
}
