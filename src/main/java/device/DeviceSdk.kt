/*
 * Wraps one named Bluetooth device: state queries, connect and disconnect go to a connection state
 * machine, and commands go to a command executor. On construction it reloads stored authorization
 * data for the device name and checks it against the clock; accepted data goes to the state
 * machine and storage, while rejected data is erased. Public calls check a destroyed flag:
 * synchronous calls throw SdkDestroyedException, and reactive streams check when subscribed. A
 * second flag lets only one command batch run at a time, and destroy() must be the last call.
 */
package device

import app.challenge.CommandExecutor
import app.connection.state.ConnectionState
import app.logging3.LogScope2 as LogScope
import app.logging3.Logger2 as Logger
import com.melbebex.invers.bluetooth.command.InversCommand
import com.melbebex.invers.bluetooth.connection.internal.ConnectionStateMachine
import com.melbebex.invers.bluetooth.error.CommandException
import com.melbebex.invers.bluetooth.error.SdkDestroyedException
import com.melbebex.invers.bluetooth.internal.clock.Clock
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import security.storage2.DeviceAuthorizationStore
import bluetooth.sdk.InversBluetoothDevice
import rx.model.Optional
import java.util.concurrent.atomic.AtomicBoolean

class DeviceSdk internal constructor(
    override val deviceName: String,
    private val connectionStateMachine: ConnectionStateMachine,
    private val commandExecutor: CommandExecutor,
    private val registry: SdkRegistry,
    private val clock: Clock,
    private val deviceAuthDataStorage: DeviceAuthorizationStore
) : InversBluetoothDevice {
    /**
     * Set once by destroy() and never reset; every guard below reads it.
     */
    private val destroyed = AtomicBoolean(false)
    /**
     * True while one command batch's subscription is active; claimed in guardConcurrentCommand and
     * cleared in resetIssuingCommand.
     */
    private val issuingCommand = AtomicBoolean(false)

    init {
        // Both flags are declared above this block, so they are initialized before restoreAuthData
        // reaches ensureNotDestroyed through checkAuthorization.
        restoreAuthData()
    }

    ///region Connection state
    override fun observeConnectionState(): Observable<ConnectionState> =
        connectionStateMachine.observeConnectionStatus().ensuringNotDestroyed()

    override fun getBluetoothState() = ensureNotDestroyed {
        connectionStateMachine.getConnectionStatus()
    }

    override fun isConnected() = ensureNotDestroyed {
        // Reports whether auth data is present in the state machine, not whether a link is up.
        connectionStateMachine.isAuthDataPresent()
    }

    override fun observeTagsStatus(): Observable<Optional<TagsStatus>> =
        connectionStateMachine.tagsStatusOptional.ensuringNotDestroyed()
    ///endregion

    ///region Start / Stop connection and auth data
    override fun checkAuthorization(authData: DeviceAuthorizationData): Boolean {
        Logger.debug(logger, "[$deviceName].setAuthData(...) called")
        Logger.verbose(logger, "authData = $authData")
        ensureNotDestroyed()

        // Validate auth data by current date
        val authDataValidity = authData.validityAt(clock.currentTime())
        // Any result other than VALID returns false before the state machine or storage is
        // touched, so nothing is saved.
        if (authDataValidity != DeviceAuthorizationData.TimeframeValidity.VALID) {
            Logger.warning(logger, "Auth data rejected due to invalid timeframe (${authDataValidity.name})")
            return false
        }

        // The state machine is updated before storage, and storage is rewritten on every accepted
        // call, including during restore.
        connectionStateMachine.setAuthData(authData)
        Logger.debug(logger, "[$deviceName] Saving auth data to storage")
        deviceAuthDataStorage.put(deviceName, authData)
        return true
    }

    override fun connect() {
        Logger.debug(logger, "[$deviceName].startConnection() called")
        ensureNotDestroyed()
        // Only records the wish to connect and returns at once; the state machine does the actual
        // connecting.
        connectionStateMachine.setConnectionDesired(true)
    }

    override fun disconnect() {
        Logger.debug(logger, "[$deviceName].stopConnection() called")
        ensureNotDestroyed()
        connectionStateMachine.setConnectionDesired(false)
    }
    ///endregion

    ///region Vehicle
    override fun observeVehicle() = connectionStateMachine
            .vehicleStatusOptional
            .ensuringNotDestroyed()

    override fun observeVehicleStatus(): Observable<Optional<VehicleStatus>> =
        connectionStateMachine.observeVehicleStatus().ensuringNotDestroyed()

    override fun observeVehicleData() = connectionStateMachine
            .vehicleInfoOptional
            .ensuringNotDestroyed()
    ///endregion

    ///region Commands handling
    override fun sendCommands(commands: List<InversCommand>): Completable {
        Logger.debug(logger, "[$deviceName].executeCommands($commands) called")
        // concatWith chains the commands so command i+1 is subscribed only after command i
        // completes, and the first error stops the rest. With three commands where the second
        // fails with a CommandException, the error becomes a SequentialCommandsException holding
        // the first as done, the third as not run and the second as the failing one.
        return commands
                .mapIndexed { i, c ->
                    toCompletable(c)
                        .onErrorResumeNext(SequentialErrorMapper(commands, i))
                }
                .reduce { acc, completable -> acc.concatWith(completable) }
                .guardConcurrentCommand()
    }

    /**
     * defer gives each subscription its own claimed flag, so each subscriber knows whether it won
     * issuingCommand.
     */
    private fun Completable.guardConcurrentCommand() = Completable.defer {
            val claimed = AtomicBoolean(false)
            doOnSubscribe {
                Logger.trace(logger, "Setting issuingCommand flag to true")
                // compareAndSet is atomic; throwing here delivers ConcurrentCommandException to
                // this subscriber as an error while the running batch continues.
                if (!issuingCommand.compareAndSet(false, true)) {
                    CommandException.ConcurrentCommandException().apply {
                        Logger.error(logger, "Concurrent command issuing detected", this)
                        throw this
                    }
                }
                // Set only after winning, so a rejected subscription's doFinally does not clear a
                // flag held by another batch; doFinally runs on completion, error or disposal.
                claimed.set(true)
            }.doFinally { if (claimed.get()) resetIssuingCommand() }
    }

    private fun resetIssuingCommand() {
        Logger.trace(logger, "Resetting issuingCommand flag to false")
        issuingCommand.set(false)
    }

    /**
     * Each command checks the destroyed flag when it is subscribed, so a destroy() during a batch
     * fails the commands that have not started yet.
     */
    private fun toCompletable(command: InversCommand) =
        commandExecutor.executeCommand(command).ensuringNotDestroyed()
    ///endregion

    ///region Instance destruction
    override fun destroy() {
        Logger.debug(logger, "[$deviceName].destroy() called")
        // A second destroy() throws here.
        ensureNotDestroyed()
        // The flag is raised before cleanup so calls made during the teardown steps already see
        // the instance as destroyed.
        destroyed.set(true)
        Logger.debug(logger, "[$deviceName] Removing auth data from storage")
        deviceAuthDataStorage.remove(deviceName)
        // The registry's removeSdk takes its lock again, which works on the same thread because
        // synchronized is reentrant.
        registry.removeSdk(this)
        connectionStateMachine.destroy()
    }

    override fun isDestroyed() = destroyed.get()
    ///endregion

    private fun restoreAuthData() {
        Logger.debug(logger, "Trying to restore auth data for $deviceName")
        // Stored data goes through checkAuthorization, which writes it back to storage if it is
        // still valid.
        deviceAuthDataStorage.get(deviceName)?.let {
            Logger.debug(logger, "Restoring auth data for $deviceName")
            if (!checkAuthorization(it)) {
                Logger.warning(logger, "Restored auth data was rejected. Clearing it...")
                // Erasing rejected data stops the next instance for this device from loading it
                // again.
                deviceAuthDataStorage.remove(deviceName)
            }
        } ?: Logger.warning(logger, "No stored auth data found for $deviceName")
    }

    /**
     * defer moves the check to subscription time, so a stream built before destroy() fails if it
     * is subscribed afterwards; streams that are already subscribed are not cut off.
     */
    private fun Completable.ensuringNotDestroyed() =
            Completable.defer { checkDestroyed() }

    private fun <T> Observable<T>.ensuringNotDestroyed(): Observable<T> = Observable.defer { checkDestroyed() }

    private fun Completable.checkDestroyed() =
        if (isDestroyed()) {
            Logger.error(logger, "Instance is already destroyed for device $deviceName")
            Completable.error(SdkDestroyedException(deviceName))
        } else this

    private fun <T> Observable<T>.checkDestroyed(): Observable<T> =
        if (isDestroyed()) {
            Logger.error(logger, "Instance is already destroyed for device $deviceName")
            Observable.error(SdkDestroyedException(deviceName))
        } else {
            this
        }

    private fun ensureNotDestroyed() {
        if (isDestroyed()) {
            SdkDestroyedException(deviceName).apply {
                Logger.error(logger, "Instance is already destroyed for device $deviceName")
                throw this
            }
        }
    }

    private fun <T> ensureNotDestroyed(actionBlock: () -> T): T {
        ensureNotDestroyed()
        return actionBlock()
    }

    interface DeviceSdkFactory {
        fun create(deviceName: String): DeviceSdk
    }

    private companion object {
        /**
         * Nested under CloudboxxLogTag.
         */
        private val logger = LogScope("SDK", CloudboxxLogTag)
    }
}
