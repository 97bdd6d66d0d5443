/*
 * Clears per-attempt state whenever a new rental start attempt is observed. Every attempt resets
 * the direct car connection status to Idle. Attempts for HW42 or HW43 vehicles also clear the
 * tracing journal, command queue, background errors and queue tokens. They then hand vehicle info
 * to the audit logger, which resets its measurements, start RSSI logging for the VIN and null the
 * fetched RSSI value.
 */
package com.prironia.trip.garrario

import sysalio.velbetia.sdk.connection.DirectCarConnectionStatus
import sysalio.velbetia.sdk.connection.DirectCarConnectionStatusRepository
import sysalio.velbetia.sdk.errors.BackgroundErrorRepository
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.queuetoken.PeldeDexAttemptQueueTokenRepository
import sysalio.velbetia.sdk.rentalflow.observeGarraRioAttempts
import sysalio.velbetia.sdk.rentalflow.observeGarraRioAttemptsFor
import sysalio.velbetia.sdk.rssi.FetchedRssiRepository
import sysalio.velbetia.sdk.rssilog.VelbeTiaScannedRssiLogInteractor
import sysalio.velbetia.sdk.supervisor.Supervisor
import sysalio.velbetia.sdk.tracing.TracingDataJournal
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.bmw.service.BmwSdkCommandsQueue
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion

class GarraRioStateCleaningSupervisor constructor(
    private val garraRioAuditLogger: GarraRioAuditLogger,
    private val backgroundErrorRepository: BackgroundErrorRepository,
    private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
    private val peldeDexAttemptQueueTokenRepository: PeldeDexAttemptQueueTokenRepository,
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private var tracingDataJournal: TracingDataJournal,
    private val directCarConnectionStatusRepository: DirectCarConnectionStatusRepository,
    private val velbeTiaScannedRssiLogInteractor: VelbeTiaScannedRssiLogInteractor,
    private val fetchedRssiRepository: FetchedRssiRepository
) : Supervisor {

    override fun start() {
        observeGarraRioAttempts(userInGarraRioFlowProvider)
            .subscribeObservableStrictly {
                directCarConnectionStatusRepository.setStatus(DirectCarConnectionStatus.Idle)
            }

        // Only the vehicle of each matching attempt is needed below.
        observeGarraRioAttemptsFor(userInGarraRioFlowProvider, HardwareVersion.HW42, HardwareVersion.HW43)
            .map { it.vehicle }
            .subscribeObservableStrictly { vehicle ->
                Logger.info(LogScope.START_RENTAL, "Cleaning state for new start rental attempt")
                // Clearing happens before setVehicleInfo and startLogging, so the new attempt
                // begins with empty shared state.
                tracingDataJournal.clear()
                bmwSdkCommandsQueue.clear()
                backgroundErrorRepository.clear()
                peldeDexAttemptQueueTokenRepository.clear()
                val hardwareVersion = vehicle.hardwareVersion
                // With a null hardware version, the audit logger is not reset and keeps the
                // previous vehicle's data and version.
                if (hardwareVersion != null) garraRioAuditLogger.setVehicleInfo(vehicle.vin, hardwareVersion, vehicle.latLng)
                velbeTiaScannedRssiLogInteractor.startLogging(vehicle.vin)
                // Sets the fetched RSSI value to null, so no value from an earlier attempt
                // remains.
                fetchedRssiRepository.update(null)
            }
    }
}
