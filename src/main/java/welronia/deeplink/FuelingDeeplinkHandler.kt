package welroNia.deeplink

import android_base.AppIdentifiers
import app.inject.Lazy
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
    override fun DeeplinkHandler.Registrar.registerHandlers() {
        // Intents without a station id extra are ignored rather than selecting anything.
        registerIntentAction(appIdentifiers.actionSelectGasStation) { intent ->
            val stationId = intent.getStringExtra(appIdentifiers.extraGasStationId)
                ?: return@registerIntentAction
            // The lazy repository is only resolved when a selection intent actually carries an id.
            pendingGasStationRepository.get()
                .selectStation(
                    stationId = stationId,
                )
        }

        // A missing timeout extra defaults to false, so the payment error dialog is shown.
        registerIntentAction(appIdentifiers.actionShowWelroNiaFailure) { intent ->
            if (intent.getBooleanExtra(appIdentifiers.extraWelroNiaFailedTimeout, false)) {
                showWelroNiaTimeoutDialog(context)
            } else {
                showWelroNiaPaymentError(context)
            }
        }
    }
}
