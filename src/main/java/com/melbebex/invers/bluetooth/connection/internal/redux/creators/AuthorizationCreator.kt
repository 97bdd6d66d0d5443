/*
 * Turns a stream of connection states into authorization actions. Whenever a connection, auth data
 * and the Debug and CommandChallenge characteristics are all present, it waits for the debug
 * characteristic to show Initial, discovers services, writes the token in one long write and waits
 * for the debug characteristic to show NoError. The debug values come from the same state stream
 * that drives the pipeline, so each step relies on the state machine feeding new debug values back
 * in. Losing any prerequisite cancels the running attempt and emits a false authorization status.
 * Token rejections become AuthorizationFailed actions, and other errors reach a delayed retry.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.polidea.rxandroidble3.RxBleConnection
import com.melbebex.invers.bluetooth.connection.AuthorizationFailedReason
import com.melbebex.invers.bluetooth.connection.internal.model.DebugCharacteristicValue
import com.melbebex.invers.bluetooth.connection.internal.model.authorizePhoneCharacteristicUuid
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineState
import com.melbebex.invers.bluetooth.error.FatalConnectionException
import device.CloudboxxLogTag
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.logging3.LogScope2
import app.logging3.Logger2 as Log
import app.logging3.Logger2 as Logger
import app.retry2.retryObservableWithDelay as retryWhenWithDelay
import rx.extensions.filterNotEmpty as filterSome
import rx.model.Optional
import rx.model.toOptional
import app.token.TokenChunker

/**
 * Acts as a function from the recursive state stream to actions; the injected scheduler drives
 * every timeout and the retry delay.
 */
internal class AuthorizationCreator(
    private val tokenSplitter: TokenChunker,
    private val timerScheduler: Scheduler,
) : (Observable<ConnectionStateMachineState>) -> Observable<ConnectionAction> {

    override fun invoke(recursiveState: Observable<ConnectionStateMachineState>): Observable<ConnectionAction> {
        // Each state is reduced to an optional snapshot of only what authorization needs, so
        // unrelated state changes are dropped by distinctUntilChanged and don't restart an
        // attempt.
        return recursiveState
            .map { state ->
                if (state.connection != null && state.authData != null && state.characteristicsReady.containsAll(requiredCharacteristics)) {
                    TokenAndConnection(
                        state.authData.connectionToken,
                        state.connection,
                        state.configuration.reconnectOnAuthConfirmationTimeout,
                    ).toOptional()
                } else {
                    // Any missing prerequisite gives empty; for example, with only Debug in
                    // characteristicsReady the state maps to empty.
                    Optional.empty()
                }
            }
            .distinctUntilChanged()
            .switchMap { tokenAndConnection ->
                when (val token = tokenAndConnection.component1()) {
                    // A null from component1 means the snapshot is empty. switchMap has already
                    // disposed the previous authorize stream, so an attempt in progress is
                    // cancelled before false is emitted; the first state also lands here if it is
                    // empty.
                    null -> {
                        Log.debug(logTag, "Connection can't be authorized anymore - resetting the authorization")
                        Observable.just(ConnectionAction.ConnectionAuthorizationStatusChanged(false))
                    }
                    else -> {
                        Log.debug(logTag, "Connection is ready and auth data is present - establishing secure connection")
                        // Passing the mapped live state rather than a snapshot lets the steps
                        // below see debug values that arrive after the write; settle and
                        // confirmation each subscribe to it separately.
                        authorize(
                            token,
                            recursiveState.map { it.debugValue.toOptional() },
                            token.reconnectOnAuthConfirmationTimeout
                        )
                    }
                }
            }
    }

    /**
     * Runs one attempt in order: settle within 2 s, service discovery within 5 s, token write
     * within 3 s, then confirmation within 5 s; each emission of the write result starts a new
     * confirmation wait and replaces any earlier one.
     */
    private fun authorize(
        tokenAndConnection: TokenAndConnection,
        debugCharacteristicObservable: Observable<Optional<DebugCharacteristicValue>>,
        reconnectOnAuthConfirmationTimeout: Boolean,
    ): Observable<ConnectionAction> =
        debugCharacteristicObservable
            .settleAuthState()
            .andThen(
                tokenAndConnection
                    .connection
                    .discoverServices()
                    .timeout(5, TimeUnit.SECONDS, timerScheduler)
                    .doOnError {
                        if (it is TimeoutException) {
                            Log.error(logTag, "Timed out while discovering services")
                        }
                    }
            )
            .flatMapObservable { services ->
                Log.info(logTag, "All available services: ${services.bluetoothGattServices.map { it.uuid }}")
                Log.debug(logTag, "Writing authorization data")
                // The discovered services are only logged, but discovery must complete before the
                // write starts.
                writeTokenBytes(tokenAndConnection.connection, tokenAndConnection.token)
            }
            .switchMap {
                Log.debug(logTag, "Auth data written successfully, waiting for auth confirmation")
                debugCharacteristicObservable.awaitConfirmation(reconnectOnAuthConfirmationTimeout)
            }
            .onErrorResumeNext {
                // Because this sits before the retry, the retry only sees other errors: settle,
                // discovery or write timeouts, write failures, or a confirmation timeout without
                // reconnect.
                if (it is FatalConnectionException.AuthorizationUnsuccessfulException) {
                    // a rejected token is emitted as an action instead of an error so it is not retried
                    Observable.just(ConnectionAction.AuthorizationFailed(it))
                } else Observable.error(it)
            }
            .retryWhenWithDelay(1, TimeUnit.SECONDS, timerScheduler)

    /**
     * Turns the debug values seen after the write into at most one action. Initial is accepted and
     * ignored, and NoError yields status true. Timeout passes takeUntil and then completes the
     * stream empty, so the attempt ends with no action and no retry. Any other value, e.g.
     * WrongQnr, maps to InvalidForDevice and is thrown.
     */
    private fun Observable<Optional<DebugCharacteristicValue>>.awaitConfirmation(reconnectOnAuthConfirmationTimeout: Boolean) =
        filterSome()
            // stops once the device signals a timeout
            .takeUntil { it == DebugCharacteristicValue.Timeout }
            .doOnNext { debugCharacteristicValue ->
                if (debugCharacteristicValue == DebugCharacteristicValue.Timeout) {
                    Log.warning(logTag, "Timeout to write auth token signalled on device side; stopping authorization and waiting for connection restart...")
                }
            }
            .doOnNext { debugCharacteristicValue ->
                if (!acceptedDebugValues.contains(debugCharacteristicValue)) {
                    // Every value outside acceptedDebugValues has a non-null reason in
                    // toFailureReason, so for the current enum cases this check always leads to
                    // the throw.
                    val failureReason = debugCharacteristicValue.toFailureReason()
                    if (failureReason != null) {
                        val error = FatalConnectionException.AuthorizationUnsuccessfulException(failureReason)
                        Log.error(logTag, "Failed to authorize, token rejected", error)
                        // The thrown error passes unchanged through the timeout and error handling
                        // below and becomes AuthorizationFailed in authorize.
                        throw error
                    }
                }
            }
            .filter { it == DebugCharacteristicValue.NoError }
            .take(1)
            .doOnNext {
                Log.debug(logTag, "Authorization successful")
            }
            .map<ConnectionAction> {
                ConnectionAction.ConnectionAuthorizationStatusChanged(true)
            }
            .timeout(5, TimeUnit.SECONDS, timerScheduler)
            .doOnError {
                // The 5-second timeout sits after take(1), so it measures from subscription to the
                // single confirmed item; filtered-out Initial values don't reset it.
                if (it is TimeoutException) {
                    if (reconnectOnAuthConfirmationTimeout) {
                        Log.error(logTag, "Successful authorization was not confirmed, stopping connection and retrying from the start")
                    } else {
                        Log.error(logTag, "Successful authorization was not confirmed, retrying")
                    }
                }
            }
            .onErrorResumeNext {
                // With reconnect enabled, the timeout becomes SetFoundDevice(null) and completes
                // normally, so the retry in authorize isn't triggered; otherwise the
                // TimeoutException reaches that retry.
                if (it is TimeoutException && reconnectOnAuthConfirmationTimeout) {
                    Observable.just(ConnectionAction.SetFoundDevice(null))
                } else {
                    Observable.error(it)
                }
            }

    /**
     * Completes on the first Initial debug value, so the write starts only once the device shows
     * the idle auth state; after 2 seconds it fails with TimeoutException, and andThen then skips
     * discovery and writing.
     */
    private fun Observable<Optional<DebugCharacteristicValue>>.settleAuthState() =
        this
            .filterSome()
            .filter { it == DebugCharacteristicValue.Initial }
            .take(1)
            .ignoreElements()
            .doOnSubscribe { Log.debug(logTag, "Waiting for auth state to settle to idle...") }
            .timeout(2, TimeUnit.SECONDS, timerScheduler)
            .doOnError {
                if (it is TimeoutException) {
                    Log.error(logTag, "Timed out while waiting for auth to settle")
                } else {
                    Log.error(logTag, "An error occurred during auth settle waiting", it)
                }
            }
            .doOnComplete {
                Log.debug(logTag, "Authorization state has settled to idle")
            }

    private fun writeTokenBytes(connection: RxBleConnection, token: String): Observable<ByteArray> =
        Observable.defer {
            // Chunks are concatenated into one array; chunks of 16 and 34 bytes give 50. reduce
            // throws on an empty chunk list, and that failure, like any from split, becomes
            // BadTokenLocal; exceptions inside the map block are not caught by Result.map.
            tokenSplitter
                .runCatching { split(token).reduce { acc, bytes -> acc + bytes } }
                .onSuccess {
                    Log.info(logTag, "Token as bytes: ${it.size} bytes")
                }
                .map {
                    // The long write sends batches of at most 20 bytes, the payload of BLE's
                    // default 23-byte ATT MTU, so a 50-byte token goes out as 20, 20 and 10; the
                    // 3-second timeout covers the whole write.
                    connection.createNewLongWriteBuilder()
                        .setCharacteristicUuid(authorizePhoneCharacteristicUuid)
                        .setMaxBatchSize(20)
                        .setBytes(it)
                        .build()
                        .timeout(3, TimeUnit.SECONDS, timerScheduler)
                        .doOnError { error ->
                            if (error is TimeoutException) {
                                Log.error(logTag, "Timed out while writing auth data")
                            }
                        }
                }
                .getOrElse {
                    // BadTokenLocal travels as AuthorizationUnsuccessfulException, so it becomes
                    // an AuthorizationFailed action instead of being retried.
                    Observable.error(
                        FatalConnectionException.AuthorizationUnsuccessfulException(
                            AuthorizationFailedReason.BadTokenLocal
                        )
                    )
                }
        }

    internal companion object {
        private val logTag = LogScope2("AUTHORIZATION", CloudboxxLogTag)

        /**
         * Both must be in characteristicsReady before an attempt starts.
         */
        private val requiredCharacteristics = setOf(
            CharacteristicType.Debug,
            CharacteristicType.CommandChallenge,
        )

        /**
         * Values that don't abort confirmation; only NoError gives success, and Timeout ends the
         * wait.
         */
        private val acceptedDebugValues = setOf(
            DebugCharacteristicValue.Initial,
            DebugCharacteristicValue.NoError,
            DebugCharacteristicValue.Timeout,
        )

        /**
         * Maps each debug value to the reason carried by AuthorizationFailed. WrongHmac,
         * TokenFormatError and UnknownAccessLevel all collapse to BadToken, and null marks exactly
         * the accepted values.
         */
        fun DebugCharacteristicValue.toFailureReason() =
            when (this) {
                DebugCharacteristicValue.Initial,
                DebugCharacteristicValue.Timeout,
                DebugCharacteristicValue.NoError,
                -> null
                DebugCharacteristicValue.WrongHmac -> AuthorizationFailedReason.BadToken
                DebugCharacteristicValue.WrongQnr -> AuthorizationFailedReason.InvalidForDevice
                DebugCharacteristicValue.TokenBlacklisted -> AuthorizationFailedReason.Blacklisted
                DebugCharacteristicValue.TokenFormatError -> AuthorizationFailedReason.BadToken
                DebugCharacteristicValue.TimeWindowInvalid -> AuthorizationFailedReason.OutsideValidityTimeframe
                DebugCharacteristicValue.UnknownAccessLevel -> AuthorizationFailedReason.BadToken
                DebugCharacteristicValue.UndefinedTokenError -> AuthorizationFailedReason.Unknown
            }
    }

    /**
     * As a data class it is compared by all three fields in distinctUntilChanged, so a change in
     * any field restarts authorization, while repeated equal snapshots don't.
     */
    private data class TokenAndConnection(
        val token: String,
        val connection: RxBleConnection,
        val reconnectOnAuthConfirmationTimeout: Boolean,
    )
}
