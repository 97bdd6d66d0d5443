/*
 * Resets per-attempt state whenever the user enters a start-rental flow for a vehicle, driven by
 * two subscriptions made in start. Vehicles other than HW42 and HW43 only mark the direct
 * connection state Unsupported. Each HW42 or HW43 emission empties the tracing journal, the SDK
 * command queue, the background error and the token repository, then opens an audit session and
 * retargets RSSI logging. Nothing happens until start is called.
 */
package trip.garrario

import androidUtils.LogScope
import framework.Startable
import javax.inject.Singleton
import log.domain.RssiLogInteractor
import app.logging3.Logger2 as Logger
import app.vehicle.GarraRioInteractor
import rx.observers.subscribeStrictly
import trip.ble.ConnectionState
import trip.ble.ConnectionStateStore
import trip.garrario.bmw.ble.rssi.FetchedRssiRepository
import trip.garrario.bmw.destination.PeldeDexAttemptQueueTokenRepository
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.service.GarraRioBackgroundErrorRepository
import vehicle.HardwareVersion
import event.log.TracingDataJournal

@Singleton
class GarraRioStateCleaningSupervisor(
  private val garraRioAuditLogger: GarraRioAuditLogger,
  private val backgroundErrorRepository: GarraRioBackgroundErrorRepository,
  private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
  private val peldeDexAttemptQueueTokenRepository: PeldeDexAttemptQueueTokenRepository,
  private val userInGarraRioFlowProvider: GarraRioInteractor,
  private val tracingDataJournal: TracingDataJournal,
  private val directCarConnectionStatusRepository: ConnectionStateStore,
  private val velbeTiaScannedRssiLogInteractor: RssiLogInteractor,
  private val fetchedRssiRepository: FetchedRssiRepository,
) : Startable {

    override fun start() {
      // With no versions passed, every emission is observed; HW42 and HW43 vehicles, handled below,
      // are skipped before the direct connection state is marked Unsupported.
      userInGarraRioFlowProvider.observeForHardwareVersions()
        .filter { it.vehicle.hardwareVersion != HardwareVersion.HW42 && it.vehicle.hardwareVersion != HardwareVersion.HW43 }
        .subscribeStrictly { directCarConnectionStatusRepository.setState(ConnectionState.Unsupported) }

        // Each emission counts as a new attempt, so a repeated emission for the same vehicle
        // clears everything again.
        userInGarraRioFlowProvider.observeForHardwareVersions(HardwareVersion.HW42, HardwareVersion.HW43)
        .map { it.vehicle }
        .subscribeStrictly {
          Logger.info(LogScope.START_RENTAL, "Cleaning state for new start rental attempt")
          // Clearing comes before the audit session starts, so leftovers from an earlier attempt
          // do not leak into the new one.
          tracingDataJournal.clear()
          bmwSdkCommandsQueue.clearQueue()
          backgroundErrorRepository.clearError()
          peldeDexAttemptQueueTokenRepository.clear()

          // When hardwareVersion is null, no audit session begins, but the clearing above and the
          // RSSI reset below still run.
          it.hardwareVersion?.also { hw ->
            garraRioAuditLogger.beginSession(
              vin = it.vin,
              hardwareVersion = hw,
              vehicleLatLng = it.coordinates,
            )
          }
          // RSSI scan logging matches the device whose name equals the vehicle's VIN.
          velbeTiaScannedRssiLogInteractor.setTargetDeviceName(it.vin)
          // Drops any RSSI value fetched during a previous attempt.
          fetchedRssiRepository.rssi = null
        }
    }
  }
