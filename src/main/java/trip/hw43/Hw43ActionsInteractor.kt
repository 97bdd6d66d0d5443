/*
 * Sends Bluetooth commands to an HW43 vehicle for three actions (engine reactivation, stopover
 * start and stopover end) and records how each attempt ended. sendActions picks the command list
 * and audit id, then sendWithAuth does the work: it waits until both the SDK device and the
 * connection manager have a value, then waits for the link to be Connected. After that it checks
 * authorization and finally sends the commands. Stopover actions emit timer start and end events
 * to the stopover controller, while engine reactivation sends an audit report. Nothing runs until
 * the returned Completable is subscribed.
 */
package trip.hw43

import android.annotation.SuppressLint
import androidUtils.LogScope
import bluetooth.sdk.InversBluetoothDevice
import app.info.display.ClockProvider
import com.melbebex.invers.bluetooth.command.InversCommand
import hw43connection.Hw43VehicleConnectionManagerRepository
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.logging3.Logger2
import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.TripProvider
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.toMaybeValue as toMaybeIfPresent
import rx.observers.subscribeStrictly as subscribeStrictlyMaybe
import singletons.InversBluetoothSdkRepository
import app.stopover.timer.StopoverTimeController
import app.stopover.timer.StopoverTimerEvent
import trip.ble.BleConnection
import trip.ble.BleVehicleAuditor
import trip.ble.ConnectionState
import trip.hw43.stopoverTime.data.StopoverType
import vehicle.HardwareVersion
import java.util.concurrent.TimeUnit

@Singleton
class Hw43ActionsInteractor(
    private val rentalConnectivityModeProvider: TripProvider,
    private val rentedVehicleRepository: OfflineRentedVehicleRepository,
    private val bleActionAuditSender: BleVehicleAuditor,
    private val inversBluetoothSdkRepository: InversBluetoothSdkRepository,
    private val hw43VehicleConnectionManagerRepository: Hw43VehicleConnectionManagerRepository,
    private val stopoverMemoryRepository: StopoverTimeController,
    private val clockProvider: ClockProvider,
    private val timeoutScheduler: Scheduler,
) {

    /**
     * Command order is kept as listed: starting a stopover engages the immobilizer before locking,
     * and ending one unlocks before disengaging.
     */
    fun sendActions(actionType: ActionsType): Completable {
        val command = when (actionType) {
            ActionsType.ReactivateEngine -> listOf(InversCommand.DisengageImmobilizer)
            ActionsType.StartStopover -> listOf(
                InversCommand.EngageImmobilizer,
                InversCommand.LockDoors
            )
            ActionsType.EndStopover -> listOf(
                InversCommand.UnlockDoors,
                InversCommand.DisengageImmobilizer
            )
        }
        val actionIdentifier = when (actionType) {
            ActionsType.ReactivateEngine -> REACTIVATE_ENGINE_AUDIT_ID
            ActionsType.StartStopover, ActionsType.EndStopover -> STOPOVER_AUDIT_ID
        }
        return sendWithAuth(command, actionIdentifier, actionType)
    }

    /**
     * A null error marks the stopover step as successful, and the end time is taken from the clock
     * when this is called.
     */
    private fun recordStopoverEvent(stopoverType: StopoverType, error: Throwable? = null) {
        stopoverMemoryRepository.emitTimerEnd(
            StopoverTimerEvent.StopoverTimerEnd(
                stopoverType = stopoverType,
                time = clockProvider.millis(),
                throwable = error
            )
        )
    }

    /**
     * The start time is the clock reading when both the device and the connection became
     * available, before the wait for the Connected state.
     */
    private fun startStopoverTimer(stopoverType: StopoverType) {
        stopoverMemoryRepository.emitTimerStart(
            StopoverTimerEvent.StopoverTimerStart(
                stopoverType = stopoverType,
                time = clockProvider.millis()
            )
        )
    }

    /**
     * The subscription is fire-and-forget and its disposable is not kept. Only the first emitted
     * rented-vehicle value is used. If that value is absent or its hardware is not HW43, no audit
     * is sent.
     */
    @SuppressLint("CheckResult")
    private fun reportCommandCompletion(
        resultThrowable: Throwable?,
        auditId: String,
        auditMessage: String
    ) {
        rentedVehicleRepository.observe()
            .firstOrError()
            .toMaybeIfPresent()
            .filter { it.hardwareVersion == HardwareVersion.HW43 }
            .subscribeStrictlyMaybe(
                onSuccess = { vehicle ->
                    bleActionAuditSender.reportAudit(
                        hardwareVersion = HardwareVersion.HW43,
                        identifier = auditId,
                        message = auditMessage,
                        vin = vehicle.vin,
                        buildSeries = vehicle.buildSeries?.buildSeriesId,
                        locationId = vehicle.locationId,
                        error = resultThrowable
                    )
                }
            )
    }

    // Without auth data on the device, actions may only proceed while the rental is online.
    private fun InversBluetoothDevice.verifyAuthDataObtainable(): Completable {
        // Deferred so the connection and connectivity checks run at subscription time, not when
        // the Completable is built.
        return Completable.defer {
            if (isConnected()) {
                Logger2.log(LogScope.HW43_ACTIONS, "Auth data present, proceeding with actions")
                Completable.complete()
            } else {
                // When the device is not connected, the action may proceed only if the first trip
                // connectivity value is ReliableState. Otherwise the thrown exception becomes this
                // Completable's error. The name is fully qualified because the imported
                // ConnectionState is the BLE one.
                rentalConnectivityModeProvider.observe()
                    .firstOrError()
                    .doOnSuccess { connectivityMode ->
                        if (connectivityMode != trip.ConnectionState.ReliableState) {
                            Logger2.warning(LogScope.HW43_ACTIONS, "No auth data present while offline, cannot execute actions")
                            throw OfflineWithNoAuthDataException()
                        }
                    }
                    .ignoreElement()
            }
        }
    }

    /**
     * Used only by the offline check, and surfaced to the caller through sendWithAuth's error
     * path.
     */
    class OfflineWithNoAuthDataException : RuntimeException("User is offline with no authorization data")

    fun sendWithAuth(
        commands: List<InversCommand>,
        auditId: String,
        actionType: ActionsType
    ): Completable {
        /**
         * Empty values are skipped and the first present one is taken. The same applies to the
         * connection on the next line.
         */
        val bluetoothDevice = inversBluetoothSdkRepository.observeSdk().filterPresent().firstOrError()
        val connectionHandle = hw43VehicleConnectionManagerRepository.observeConnection().filterPresent().firstOrError()
        /**
         * Zip emits only once both sources have produced a value.
         */
        return Single.zip(bluetoothDevice, connectionHandle) { device, connection ->
            device to connection
        }
            .doOnSuccess {
                // Engine reactivation has no timer, so only the stopover actions start one here.
                when (actionType) {
                    ActionsType.StartStopover -> startStopoverTimer(StopoverType.START_STOPOVER)
                    ActionsType.EndStopover -> startStopoverTimer(StopoverType.END_STOPOVER)
                    ActionsType.ReactivateEngine -> {}
                }
            }
            .flatMapCompletable { (device, connection) ->
                // Registered on subscribe, deactivated once the commands finish
                lateinit var clientHandle: BleConnection.BleConnectionHandle

                // The wait for Connected runs on timeoutScheduler with a 15 second limit. On
                // timeout the error carries the device's Bluetooth state read at that moment. A
                // client handle is registered when this chain is subscribed and deactivated on
                // completion, error or disposal.
                connection.observeState()
                    .filter { it == ConnectionState.Connected }
                    .firstOrError()
                    .timeout(
                        TIMEOUT_TIME_S,
                        TimeUnit.SECONDS,
                        timeoutScheduler,
                        Single.defer { Single.error(BluetoothTimeoutException(device.getBluetoothState())) }
                    )
                    .flatMapCompletable {
                        // Commands are deferred so sendCommands is invoked only after the
                        // authorization check has completed.
                        device.verifyAuthDataObtainable()
                            .andThen(Completable.defer { device.sendCommands(commands) })
                    }
                    .doOnSubscribe { clientHandle = connection.registerClient("hw43InRental") }
                    .doFinally { clientHandle.deactivate() }
            }.doOnError { error ->
                Logger2.error(LogScope.HW43_ACTIONS, "Failed to send $commands", error)

                // Reached for any failure in the chain: a missing device or connection, the
                // timeout, missing auth while offline, or a command error. Stopover actions close
                // their timer with that error.
                when (actionType) {
                    ActionsType.StartStopover -> recordStopoverEvent(
                        StopoverType.START_STOPOVER,
                        error
                    )

                    ActionsType.EndStopover -> recordStopoverEvent(StopoverType.END_STOPOVER, error)
                    ActionsType.ReactivateEngine -> {
                        reportCommandCompletion(
                            resultThrowable = error,
                            auditId = auditId,
                            auditMessage = "unlock engine"
                        )
                    }
                }
            }
            .doOnComplete {
                // Success mirrors the error branch but passes no throwable, so the timer end or
                // audit records a completed action.
                Logger2.log(LogScope.HW43_ACTIONS, "Commands sent successfully")
                when (actionType) {
                    ActionsType.StartStopover -> recordStopoverEvent(
                        StopoverType.START_STOPOVER
                    )

                    ActionsType.EndStopover -> recordStopoverEvent(StopoverType.END_STOPOVER)
                    ActionsType.ReactivateEngine -> {
                        reportCommandCompletion(
                            resultThrowable = null,
                            auditId = auditId,
                            auditMessage = "unlock engine"
                        )
                    }
                }
            }
            .doOnSubscribe { Logger2.log(LogScope.HW43_SDK, "Sending commands $commands") }
    }

    companion object {
        /**
         * Passed as the audit identifier when an engine reactivation result is reported.
         */
        private const val REACTIVATE_ENGINE_AUDIT_ID = "unlock_engine"
        private const val STOPOVER_AUDIT_ID = "stopover"
        /**
         * Bounds only the wait for the Connected state, not the time spent sending commands.
         */
        private const val TIMEOUT_TIME_S = 15L
    }
}
