/*
 * Reports a failed rental start to CowClient. The throwable is wrapped in ResultError to get a
 * code and message, and the usage correlation id is fetched once before sending. Fields that
 * depend on the exception type are added: the lifecycle state for BLE timeouts and the named
 * command results for failed command execution. onErrorComplete swallows reporting errors, so the
 * inner report completes either way and then records the failure reason in the audit logger.
 */
package trip.garrario.bmw

import cow.cow_client.CowClient
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import errors.ResultError
import io.reactivex.rxjava3.core.Completable
import log.domain.RssiLogInteractor
import rental.data.BleTimeoutExceptionBmw
import rental.data.CommandExecutionFailedExceptionBmw
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.ble.rssi.FetchedRssiRepository
import trip.garrario.bmw.velbetia.toActionToExecute
import vehicle.HardwareVersion

@javax.inject.Singleton
class GarraRioFailureReporter(
    private val cowClient: CowClient,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val garraRioAuditLogger: GarraRioAuditLogger,
    private val velbeTiaScannedRssiLogInteractor: RssiLogInteractor,
    private val fetchedRssiRepository: FetchedRssiRepository,
) {
    fun reportRentalFailure(
        throwable: Throwable, hardwareVersion: HardwareVersion,
    ): Completable {
        val errorInfo = ResultError(throwable)
        // onErrorComplete applies only to the inner report, so an error from getCorrelationIdOnce
        // still reaches the subscriber.
        return usageCorrelationIdProvider.getCorrelationIdOnce().flatMapCompletable { correlationId ->
            cowClient.startBmwRentalFailed(
                bmwHardwareVersion = hardwareVersion,
                message = errorInfo.errorMessage,
                errorCode = errorInfo.errorCode,
                errorDescription = errorInfo.errorMessage,
                usageCorrelationId = correlationId.value,
                lifecycleStateDetailedName = (throwable as? BleTimeoutExceptionBmw)
                    ?.lifecycleStateDetailedName,
                rssi = resolveRssi(throwable),
                commandsResultsMap = (throwable as? CommandExecutionFailedExceptionBmw)
                    ?.commandsResultsMap
                    ?.mapVehicleActionsToNames(),
            ).onErrorComplete().doOnComplete {
                // Runs after a successful report and also after one whose error was swallowed,
                // because onErrorComplete comes before it.
                garraRioAuditLogger.setFailureReason(errorInfo.errorMessage)
            }
        }
    }

    // The fetched RSSI wins; the scanned RSSI is only reported for BLE timeouts.
    private fun resolveRssi(throwable: Throwable): Int? {
        // With fetched null and scanned -70, a BleTimeoutExceptionBmw gives -70 and any other
        // throwable gives null; with fetched -60 the result is -60 whatever the throwable.
        return fetchedRssiRepository.rssi ?: velbeTiaScannedRssiLogInteractor.scannedRssi
            .takeIf { throwable is BleTimeoutExceptionBmw }
    }

    companion object {
        /**
         * Entries whose action has no toActionToExecute mapping are dropped. If two actions map to
         * the same name, toMap keeps the later entry.
         */
        fun Map<VehicleAction, VehicleActionResult>.mapVehicleActionsToNames(): Map<String, String> {
            return entries
                .mapNotNull { (action, result) ->
                    action.toActionToExecute()?.name?.let { it to result.name }
                }
                .toMap()
        }
    }
}
