/*
 * While the app is in the foreground, follows the values from observeAuthorizationData and,
 * whenever one is present, listens to Bluetooth token updates from the CowClient, applies each one
 * through applyAuthorizationData and reports acceptance or rejection by toast and log. switchMap
 * restarts the token listener for each new value and drops it when the Optional is empty. An
 * update from a driver state sync that arrives while no authorization data is held also triggers a
 * one-off audit event for the offline rented vehicle, deduplicated through the stored last
 * missing-token report.
 */
package com.prironia.trip.ble.hw43

import android.content.Context
import sysalio.velbetia.sdk.foreground.ForegroundPresenter
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.offline.OfflineRentedVehicleRepository
import sysalio.velbetia.sdk.repository.BluetoothSdkRepository
import sysalio.velbetia.sdk.repository.MissingTokenLastReportRepository
import sysalio.velbetia.sdk.rx.filterNotEmpty
import com.prironia.communication.model.BluetoothTokenUpdate
import com.prironia.cow.client.CowClient
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.rental.data.RentedVehicle
import com.prironia.rx.extensions.filterBySingle
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeStrictly
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper
import com.prironia.vehicle.HardwareVersion
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Listens to BLE token updates and logs status of these updates
 */
class Hw43TokenUpdateForegroundPresenter(
    private val context: Context,
    private val cowClient: Lazy<CowClient>,
    private val offlineRentedVehicleRepository: Lazy<OfflineRentedVehicleRepository>,
    private val inversBluetoothSdkRepository: Lazy<BluetoothSdkRepository>,
    private val usageCorrelationIdProvider: Lazy<UsageCorrelationIdProvider>,
    private val missingTokenLastReportRepository: Lazy<MissingTokenLastReportRepository>,
    private val timeoutScheduler: Scheduler,
) : ForegroundPresenter {

    /**
     * Set in onForeground and disposed in onBackground.
     */
    private var subscription: Disposable? = null

    override fun onBackground() {
        subscription?.dispose()
        subscription = null
    }

    override fun onForeground() {
        subscription = inversBluetoothSdkRepository.get()
            .observeAuthorizationData()
            .switchMap { potentialAuthData ->
                val (authData) = potentialAuthData
                // Switching to an empty stream also disposes the token listener started for the
                // previous value, so no updates are applied while no value is present.
                if (authData == null) {
                    Observable.empty()
                } else {
                    observeTokenUpdates().map { authData to it }
                }
            }.subscribeStrictly { (sdk, tokenUpdate) ->
                if (!sdk.hasAuthorizationData() && tokenUpdate.source == BluetoothTokenUpdate.Source.DRIVER_STATE_SYNC_EVENT) {
                    // The check runs before applyAuthorizationData below, so it sees the state
                    // from before this update. The audit runs on its own subscription and does not
                    // hold up applying the token.
                    sendMissingTokenAuditEventForPeldeDex()
                }
                val authData = tokenUpdate.authorizationData
                // A false result means the token was refused. The toast then shows
                // invalidityReason, evaluated at the current wall-clock time.
                if (!sdk.applyAuthorizationData(authData)) {
                    ToastWrapper.showToast(
                        context,
                        "Auth token has been rejected, possible reason = ${authData.invalidityReason(System.currentTimeMillis())}",
                        ToastWrapper.Scope.HW43_BLE
                    )
                    Logger.error(
                        LogScope.HW43_TOKEN,
                        "BLE token has been rejected"
                    )
                } else {
                    ToastWrapper.showToast(
                        context,
                        "Auth token has been updated",
                        ToastWrapper.Scope.HW43_BLE
                    )
                    Logger.info(
                        LogScope.HW43_TOKEN,
                        "BLE token has been updated"
                    )
                }
            }
    }

    /**
     * Each update from the server becomes a TokenUpdate carrying DeviceAuthorizationData built
     * from the token fields. The subscribe and dispose logs fire each time switchMap switches and
     * on onBackground.
     */
    private fun observeTokenUpdates(): Observable<TokenUpdate> {
        return cowClient.get()
            .listenToBluetoothTokenUpdates()
            .map {
                with(it.bluetoothToken) {
                    TokenUpdate(
                        authorizationData = DeviceAuthorizationData(
                            token = token,
                            sessionKey = sessionKey,
                            validFrom = validFrom.time,
                            validUntil = validUntil.time
                        ),
                        source = it.source
                    )
                }
            }
            .doOnSubscribe { Logger.info(LogScope.HW43_TOKEN, "Started listening to BLE token updates") }
            .doOnDispose { Logger.info(LogScope.HW43_TOKEN, "Stopped listening to BLE token updates") }
    }

    /**
     * Waits up to 2 seconds on timeoutScheduler for a non-empty offline rented vehicle and takes
     * the first one. It keeps the vehicle only if it was not yet reported, stores it as reported,
     * then sends the audit with its VIN. A timeout or any error, including a failed audit send,
     * ends quietly in onErrorComplete. Because the report is stored before sending, a failed send
     * is not repeated for that vehicle.
     */
    private fun sendMissingTokenAuditEventForPeldeDex() {
        offlineRentedVehicleRepository.get()
            .observableGet()
            .filterNotEmpty()
            .timeout(2, TimeUnit.SECONDS, timeoutScheduler)
            .firstElement()
            .filterBySingle { checkMissingTokenReported(it) }
            .doOnSuccess { logMissingTokenBeforeSync(it) }
            .map { extractVin(it) }
            .flatMapCompletable { reportMissingToken(it) }
            .onErrorComplete()
            .subscribeStrictly {}
    }

    /**
     * Reads the stored last report once. firstOrError fails if nothing is emitted, and that error
     * is absorbed by onErrorComplete in the caller.
     */
    private fun checkMissingTokenReported(rentedVehicle: com.prironia.rental.data.RentedVehicle) =
        missingTokenLastReportRepository.get()
            .observableGet()
            .firstOrError()
            .map { it.isNotYetReported(rentedVehicle = rentedVehicle) }

    private fun logMissingTokenBeforeSync(it: com.prironia.rental.data.RentedVehicle) {
        Logger.warn(
            LogScope.HW43_TOKEN,
            "Token was missing before driver state sync"
        )
        missingTokenLastReportRepository.get()
            .put(
                MissingTokenReport(
                    rentalStartedAt = it.startTimestamp,
                    vin = it.vin
                )
            )
    }

    private fun extractVin(rentedVehicle: RentedVehicle) = rentedVehicle.vin

    private fun reportMissingToken(vin: String): Completable {
        return cowClient.get()
            .reportAudit(
                hardwareVersion = HardwareVersion.HW43,
                message = "BLE token was missing before driver state sync",
                level = AuditLevel.WARN,
                usageCorrelationId = usageCorrelationIdProvider.get().usageCorrelationId(),
                vin = vin
            )
    }

    /**
     * Either a matching VIN or a matching rental start counts as already reported. If the last
     * report has VIN A and start 100, a vehicle with VIN A and start 200 is skipped, and so is one
     * with VIN B and start 100. An empty Optional always yields true.
     */
    private fun Optional<MissingTokenReport>.isNotYetReported(
        rentedVehicle: com.prironia.rental.data.RentedVehicle,
    ): Boolean {
        val alreadyReported = component1()?.let { lastMissingTokenReport ->
            rentedVehicle.vin == lastMissingTokenReport.vin ||
                    rentedVehicle.startTimestamp == lastMissingTokenReport.rentalStartedAt
        } ?: false

        if (alreadyReported) {
            Logger.debug(
                LogScope.HW43_TOKEN,
                "Token was missing before driver state sync, but it was already reported"
            )
        }

        return !alreadyReported
    }

    /**
     * Pairs the data handed to applyAuthorizationData with the update's source, which the
     * driver-state-sync check reads.
     */
    private data class TokenUpdate(
        val authorizationData: DeviceAuthorizationData,
        val source: BluetoothTokenUpdate.Source,
    )
}
