/*
 * Sends one command to a vehicle over BLE and completes only once the vehicle confirms it. The
 * connection state machine is observed twice: first to wait for a challenge, auth data, an
 * authorized connection and a ready vehicle-status characteristic, then again after the write to
 * watch for a status update that confirms the command. The command bytes come from the challenge
 * responder and are written to the phone command characteristic. Timeouts run on the injected
 * scheduler, and every failure reaches the caller as a CommandException subtype.
 */
package app.challenge

import app.logging3.LogScope2
import app.logging3.Logger2
import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.exceptions.BleGattException
import com.melbebex.invers.bluetooth.command.InversCommand
import com.melbebex.invers.bluetooth.connection.internal.ConnectionStateMachine
import com.melbebex.invers.bluetooth.connection.internal.model.commandPhoneCharacteristicUuid
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.error.CommandException
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import device.CloudboxxLogTag
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import rx.extensions.filterNotEmpty as unwrapOptional
import rx.model.Optional
import rx.model.toOptional
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The timer scheduler is injected so that both timeouts, the 10-second wait for prerequisites and
 * the confirmation wait, can be driven by any scheduler.
 */
class CommandExecutor internal constructor(
    private val stateMachine: ConnectionStateMachine,
    private val commandByteGenerator: InversChallengeResponder,
    private val timerScheduler: Scheduler
) {
    /**
     * Builds the command bytes, writes them, and then waits for confirmation. The error from the
     * write or from confirmation reaches executeCommand, where it is mapped.
     */
    private fun RxBleConnection.sendCommandInConnection(
        command: InversCommand,
        challenge: ByteArray,
        authData: DeviceAuthorizationData,
        physicalKeyLockBlocksInteractions: Boolean
    ): Completable {
        // Deferring runs the byte computation and logging again on each subscription rather than
        // once when the Completable is built.
        return Completable.defer {
            Logger2.debug(logTag, "Writing command $command to the device")

            val commandAsBytes = try {
                commandByteGenerator
                    .computeResponse(
                        challenge = challenge,
                        inversCommand = command,
                        authData = authData
                    )
            } catch (e: Exception) {
                // Any exception from computing the response is reported as malformed auth data and
                // stops the chain before anything is written.
                return@defer Completable.error(CommandException.MalformedAuthDataException(e))
            }

            Logger2.trace(logTag, "Command as bytes: ${commandAsBytes.joinToString(",")}")

            // Because of andThen, the confirmation stream is subscribed only after the write
            // succeeds. A failed write therefore never starts the confirmation timeout.
            return@defer writeCharacteristic(commandPhoneCharacteristicUuid, commandAsBytes)
                .ignoreElement()
                .doOnComplete { Logger2.debug(logTag, "Successfully written command $command") }
                .doOnError { Logger2.error(logTag, "Failed to execute command $command", it) }
                .andThen(
                    confirmCommandExecution(
                        command = command,
                        originalChallenge = challenge.toList(),
                        physicalKeyLockBlocksInteractions = physicalKeyLockBlocksInteractions
                    )
                )
        }
    }

    /**
     * Completes on the first state whose processed vehicle status satisfies the command's
     * confirmation predicate and whose challenge differs from the one used to build the command.
     * The challenge check keeps a status from before the write from counting as confirmation.
     */
    private fun confirmCommandExecution(
        command: InversCommand,
        originalChallenge: List<Byte>,
        physicalKeyLockBlocksInteractions: Boolean
    ): Completable {
        // ResponseData is a data class, so distinctUntilChanged compares challenge and status by
        // value and drops state emissions that change neither. If nothing matches within
        // COMMAND_EXECUTION_TIMEOUT (5 s), the fallback fails with NoSuccessConfirmationException,
        // which carries the physical-key flag.
        return stateMachine
            .observeState()
            .map { ResponseData(challenge = it.commandChallenge, vehicleStatus = it.vehicleStatusProcessed) }
            .doOnSubscribe { Logger2.debug(logTag, "Waiting for confirmation of $command execution") }
            .distinctUntilChanged()
            .filter { response ->
                response.vehicleStatus != null &&
                    command.executionConfirmation(response.vehicleStatus) &&
                    originalChallenge != response.challenge
            }
            .firstOrError()
            .doOnSuccess { Logger2.debug(logTag, "Successfully confirmed execution for $command") }
            .ignoreElement()
            .timeout(
                COMMAND_EXECUTION_TIMEOUT,
                TimeUnit.SECONDS,
                timerScheduler,
                Completable
                    .error(CommandException.NoSuccessConfirmationException(physicalKeyLockBlocksInteractions))
                    .doOnSubscribe { Logger2.error(logTag, "Failed to confirm execution for $command") }
            )
    }

    /**
     * Holds only the two state fields that confirmation depends on. Lists are used so that
     * equality works by content, which ByteArray does not give.
     */
    private data class ResponseData(
        val challenge: List<Byte>?,
        val vehicleStatus: VehicleStatus?
    )

    /**
     * Holds the state needed to send a command, captured from one state emission so that all
     * fields come from the same snapshot.
     */
    private data class CommandRequiredData(
        val challenge: List<Byte>,
        val authData: DeviceAuthorizationData,
        val connection: RxBleConnection,
        val physicalKeyLockBlocksInteractions: Boolean
    )

    /**
     * Executes the given [command] by obtaining the necessary data from the connection state and sending it
     * through the connection, and waits for a confirmation from the car through a status update.
     */
    fun executeCommand(command: InversCommand): Completable =
        stateMachine
            // Get connection and auth data
            .observeState()
            .map { state ->
                return@map when {
                    // Every prerequisite must hold at once. Otherwise the else branch emits empty
                    // and the stream keeps waiting, for at most 10 seconds before failing with
                    // ConnectionTimeoutException.
                    state.commandChallenge != null &&
                        state.authData != null &&
                        state.connectionAuthorized &&
                        state.connection != null &&
                        CharacteristicType.VehicleStatus in state.characteristicsReady -> {
                        // Do not start command execution while the last physical key command blocks interactions
                        val vehicleStatus = state.vehicleStatusProcessed
                        // The physical-key check applies only when the flag is set and the device
                        // is configured. In every other case the command proceeds without looking
                        // at the last physical key command.
                        if (state.configuration.physicalKeyLockBlocksInteractions && state.isConfigured) {
                            when (vehicleStatus?.lastPhysicalKeyCommandLock) {
                                null -> {
                                    Logger2.warn(logTag, "Command execution was requested, physicalKeyLockBlocksInteractions is set, but vehicle status is not available yet. Waiting.")
                                    // Emitting empty means unwrapOptional drops this state, so the
                                    // command waits for a later status instead of failing.
                                    return@map Optional.empty<CommandRequiredData>()
                                }
                                true -> {
                                    Logger2.error(logTag, "Last physical key command is blocking execution")
                                    // Throwing inside map fails the stream at once.
                                    // onErrorResumeNext passes CommandException through unchanged,
                                    // so the caller receives this exact exception.
                                    throw CommandException.BlockedByPhysicalKeyException()
                                }
                                // A last physical key command of false means nothing blocks, so
                                // execution falls through to building the required data.
                                false -> Unit
                            }
                        }
                        // The non-null assertions rely on the null checks in the branch condition
                        // above. The flag is copied in so that a confirmation timeout can report
                        // it.
                        CommandRequiredData(
                            challenge = state.commandChallenge!!,
                            authData = state.authData!!,
                            connection = state.connection!!,
                            physicalKeyLockBlocksInteractions = state.configuration.physicalKeyLockBlocksInteractions
                        ).toOptional()
                    }
                    else -> {
                        // Reached for any state that is missing one of the prerequisites, so this
                        // warning may be logged once per state emission while waiting.
                        Logger2.warn(logTag, "Command execution requested but command execution prerequisites are not met, waiting...")
                        Optional.empty()
                    }
                }
            }
            .unwrapOptional()
            .firstOrError()
            .timeout(10, TimeUnit.SECONDS, timerScheduler)
            .flatMapCompletable { data ->
                data.connection.sendCommandInConnection(
                    command = command,
                    challenge = data.challenge.toByteArray(),
                    authData = data.authData,
                    physicalKeyLockBlocksInteractions = data.physicalKeyLockBlocksInteractions
                )
            }
            .onErrorResumeNext { throwable ->
                Completable.error(
                    when (throwable) {
                        is CommandException -> throwable
                        is TimeoutException -> CommandException.ConnectionTimeoutException()
                        is BleGattException -> CommandException.UnexpectedDisconnectionException()
                        else -> CommandException.UnknownCommandException(throwable)
                    }
                )
            }
            .doOnError { Logger2.error(logTag, "Failed to execute $command", it) }

    /**
     * Holds the confirmation timeout in seconds, used with TimeUnit.SECONDS, and the shared log
     * scope.
     */
    companion object {
        /**
         * Number of seconds to wait for the confirmation of a sent command. After waiting for this duration without an
         * appropriate status update, the command is failed.
         */
        private const val COMMAND_EXECUTION_TIMEOUT = 5L

        /**
         * Every log line from this class, including those inside the deferred send and the
         * confirmation stream, uses this scope.
         */
        private val logTag = LogScope2("COMMAND_EXECUTOR", CloudboxxLogTag)
    }
}
