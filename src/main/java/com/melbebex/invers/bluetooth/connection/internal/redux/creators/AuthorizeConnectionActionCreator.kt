/*
 * Turns a stream of connection states into authorization actions for a BLE device. invoke derives
 * a token-and-connection pair from each state and restarts the flow only when that pair changes.
 * For each pair, it waits until the device's debug value reads Initial, then discovers services
 * and writes the split token to the authorize characteristic. It then watches the same state
 * stream's debug value for NoError or a rejection code. A rejection ends as a Failure action, a
 * confirmation timeout may become a Retry depending on the current configuration, and losing the
 * pair yields Authorized(false); all timeouts run on the injected timer scheduler.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import android.bluetooth.BluetoothGattService
import sysalio.velbetia.sdk.configuration.Configuration
import sysalio.velbetia.sdk.log.LogScope
import sysalio.velbetia.sdk.logging.LogTag
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.reactivex.Completable
import sysalio.velbetia.sdk.reactivex.Observable
import sysalio.velbetia.sdk.reactivex.ObservableSource
import sysalio.velbetia.sdk.reactivex.Scheduler
import sysalio.velbetia.sdk.redux.AuthorizationAction
import sysalio.velbetia.sdk.redux.ConnectionState
import sysalio.velbetia.sdk.repository.ConfigurationRepository
import sysalio.velbetia.sdk.rx.filterPresent
import sysalio.velbetia.sdk.rxandroidble.RxBleDeviceServices
import sysalio.velbetia.sdk.rxinterop.bleObservable
import sysalio.velbetia.sdk.rxinterop.bleSingle
import sysalio.velbetia.sdk.rxinterop.observeOnTimeout
import sysalio.velbetia.sdk.token.TokenSplitter
import rx.model.Optional
import rx.model.toOptional
import com.polidea.rxandroidble2.RxBleConnection
import com.melbebex.invers.bluetooth.connection.AuthorizationFailedReason
import com.melbebex.invers.bluetooth.connection.internal.model.DebugCharacteristicValue
import com.melbebex.invers.bluetooth.connection.internal.model.authorizePhoneCharacteristicUuid
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.error.FatalConnectionException.AuthorizationUnsuccessfulException
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Works as a function from the state stream to actions, and hands that same stream to the inner
 * steps so they can read later debug values from it. getCurrentConfiguration is invoked each time
 * the confirmation step errors, not once at construction.
 */
internal class AuthorizeConnectionActionCreator(
    private val tokenSplitter: TokenSplitter,
    private val timerScheduler: Scheduler,
    private val getCurrentConfiguration: () -> Configuration
) : (Observable<ConnectionState>) -> Observable<AuthorizationAction> {

    /**
     * The lambda reads the repository on every call, so a changed configuration applies to the
     * next confirmation failure.
     */
    @SuppressWarnings("unused")
    constructor(
        configurationRepository: ConfigurationRepository,
        tokenSplitter: TokenSplitter,
        timerScheduler: Scheduler
    ) : this(tokenSplitter, timerScheduler, { configurationRepository.current() })

    /**
     * Data-class equality lets distinctUntilChanged in invoke drop repeated states carrying the
     * same token and connection.
     */
    private data class TokenAndConnection(val token: String, val connection: RxBleConnection)

    override fun invoke(recursiveState: Observable<ConnectionState>): Observable<AuthorizationAction> {
        // Repeated equal values are dropped before switchMap. Each value that gets through cancels
        // the authorization in flight and either starts a new one or, when the destructured pair
        // is null, emits Authorized(false).
        return recursiveState
            .map { toTokenAndConnection(it) }
            .distinctUntilChanged()
            .switchMap { (tokenAndConnection) ->
                authorizeWhenReady(tokenAndConnection, recursiveState)
            }
    }

    private fun authorizeWhenReady(
        tokenAndConnection: TokenAndConnection?,
        recursiveState: Observable<ConnectionState>
    ): Observable<AuthorizationAction> = if (tokenAndConnection != null) {
        Logger.info(
            TAG,
            "Connection is ready and auth data is present - establishing secure connection"
        )
        // The settle step and the confirmation step each subscribe to this derived stream
        // separately, so both see the device's later answers.
        val debugCharacteristicObservable = recursiveState
            .map {
                toOptionalDebugValue(it)
            }
        authorize(tokenAndConnection, debugCharacteristicObservable)
    } else {
        Logger.info(
            TAG,
            "Connection can't be authorized anymore - resetting the authorization"
        )
        // Reached when the connection, the authorization data or one of the required
        // characteristics is missing from the state.
        Observable.just(AuthorizationAction.Authorized(false))
    }

    private fun authorize(
        tokenAndConnection: TokenAndConnection,
        debugCharacteristicObservable: Observable<Optional<DebugCharacteristicValue>>
    ): Observable<AuthorizationAction> {
        // Service discovery and the write start only after the debug value has read Initial. A
        // 2-second settle timeout or a 5-second discovery timeout surfaces as a TimeoutException,
        // which mapAuthorizationError passes on as an error rather than a Failure action.
        return waitForAuthToSettle(debugCharacteristicObservable)
            .andThen(
                tokenAndConnection.connection
                    .discoverServices()
                    .bleSingle()
                    .timeout(
                        DISCOVERY_TIMEOUT_SECONDS,
                        TimeUnit.SECONDS,
                        timerScheduler
                    )
                    .doOnError(::logDiscoveryTimeout)
            )
            .flatMapObservable { onServicesDiscovered(tokenAndConnection, it) }
            .switchMap { onAuthWritten(debugCharacteristicObservable, it) }
            .onErrorResumeNext(::mapAuthorizationError)
            .observeOnTimeout(
                1,
                TimeUnit.SECONDS,
                timerScheduler
            )
    }

    private fun onServicesDiscovered(
        tokenAndConnection: TokenAndConnection,
        services: RxBleDeviceServices
    ): Observable<ByteArray> {
        // The service list is only logged; the write does not depend on it.
        val allServicesUuids: List<UUID> = services.bluetoothGattServices
            .map(BluetoothGattService::getUuid)
        Logger.debug(TAG, "All available services: $allServicesUuids")

        Logger.info(TAG, "Writing authorization data")
        return writeAuthData(tokenAndConnection.connection, tokenAndConnection.token)
    }

    /**
     * Called for each item the long write emits; because authorize uses switchMap, a later item
     * restarts the confirmation watch.
     */
    private fun onAuthWritten(
        debugCharacteristicObservable: Observable<Optional<DebugCharacteristicValue>>,
        it: ByteArray
    ): Observable<AuthorizationAction> {
        Logger.info(
            TAG,
            "Auth data written successfully, waiting for auth confirmation"
        )
        return observeAuthorizationResult(debugCharacteristicObservable)
    }

    private fun writeAuthData(
        connection: RxBleConnection,
        token: String
    ): Observable<ByteArray> {
        return Observable
            .defer {
                // Splitting happens inside defer, at subscription, so a bad token becomes a stream
                // error. The parts are concatenated; if splitting throws or returns no parts
                // (reduce on an empty list throws), the value is null. The stream then fails with
                // BadTokenLocal, which mapAuthorizationError turns into a Failure action.
                val tokenAsBytes = token
                    .runCatching {
                        tokenSplitter.split(this).reduce { acc, bytes -> acc + bytes }
                    }
                    .getOrNull()
                    ?: return@defer Observable.error(
                        AuthorizationUnsuccessfulException(
                            AuthorizationFailedReason.BadTokenLocal
                        )
                    )
                Logger.debug(TAG, "Token as bytes: ${tokenAsBytes.size} bytes")
                // The bytes go out as a long write in batches of at most 20 bytes, so a 45-byte
                // token is sent as 20, 20 and 5; the whole write must finish within 3 seconds.
                connection
                    .createNewLongWriteBuilder()
                    .setCharacteristicUuid(authorizePhoneCharacteristicUuid)
                    .setMaxBatchSize(20)
                    .setBytes(tokenAsBytes)
                    .build()
                    .bleObservable()
                    .timeout(
                        AUTHORIZATION_WRITE_DATA_TIMEOUT_SECONDS,
                        TimeUnit.SECONDS,
                        timerScheduler
                    )
                    .doOnError(::logWriteTimeout)
            }
    }

    /**
     * Completes at the first present debug value equal to Initial, skipping empty values and other
     * codes. If none arrives within 2 seconds, it fails with a TimeoutException, which is logged
     * as a warning; other errors are logged as errors.
     */
    private fun waitForAuthToSettle(debugCharacteristicObservable: Observable<Optional<DebugCharacteristicValue>>): Completable {
        return debugCharacteristicObservable
            .filterPresent()
            .filter { it == DebugCharacteristicValue.Initial }
            .take(1)
            .ignoreElements()
            .doOnSubscribe { Logger.info(TAG, "Waiting for auth state to settle to idle...") }
            .timeout(2, TimeUnit.SECONDS, timerScheduler)
            .doOnError {
                when (it) {
                    is TimeoutException -> Logger.warn(TAG, "Timed out while waiting for auth to settle")
                    else -> Logger.error(TAG, "An error occurred during auth settle waiting", it)
                }
            }
            .doOnComplete { Logger.info(TAG, "Authorization state has settled to idle") }
    }

    private fun observeAuthorizationResult(
        debugCharacteristicObservable: Observable<Optional<DebugCharacteristicValue>>
    ): Observable<AuthorizationAction> {
        // Each present value is checked before filtering, so a rejection code fails the stream
        // even if NoError never arrives. The first NoError emits Authorized(true) and completes,
        // which ends the 5-second timeout.
        return debugCharacteristicObservable
            .filterPresent()
            .doOnNext(::failOnRejectedToken)
            .filter { it == DebugCharacteristicValue.NoError }
            .take(1)
            .doOnNext { Logger.info(TAG, "Authorization successful") }
            .map<AuthorizationAction> { AuthorizationAction.Authorized(true) }
            .timeout(AUTHORIZATION_NOTIFY_TIMEOUT_SECONDS, TimeUnit.SECONDS, timerScheduler)
            .doOnError {
                // Only the log text depends on the configuration here; the retry decision is made
                // in onErrorResumeNext.
                if (it is TimeoutException) {
                    val config = getCurrentConfiguration.invoke()
                    val logMsg = if (config.restartConnectionOnAuthTimeout) {
                        "Successful authorization was not confirmed, stopping " +
                                "connection and retrying from the start"
                    } else {
                        "Successful authorization was not confirmed, retrying"
                    }
                    Logger.warn(TAG, logMsg)
                }
            }
            .onErrorResumeNext {
                // The configuration is read again here. A TimeoutException yields Retry(null) when
                // restartConnectionOnAuthTimeout is set; otherwise the timeout, and every
                // rejection exception, is passed on unchanged.
                val config = getCurrentConfiguration.invoke()
                if (it is TimeoutException && config.restartConnectionOnAuthTimeout) {
                    Observable.just(AuthorizationAction.Retry(null))
                } else {
                    Observable.error(it)
                }
            }
    }

    /**
     * Only AuthorizationUnsuccessfulException, from a bad local token or a rejection code, becomes
     * a Failure action; timeouts and BLE errors end the stream with the error.
     */
    private fun mapAuthorizationError(throwable: Throwable): ObservableSource<AuthorizationAction> {
        return if (throwable is AuthorizationUnsuccessfulException) {
            Observable.just(AuthorizationAction.Failure(throwable))
        } else {
            Observable.error(throwable)
        }
    }

    companion object {
        /**
         * A state counts as ready for authorization only when both of these characteristics are
         * available.
         */
        private val REQUIRED_CHARACTERISTICS = setOf(
            CharacteristicType.Debug,
            CharacteristicType.CommandChallenge
        )
        /**
         * Timeouts in seconds for the confirmation notify, the token write and service discovery.
         */
        private const val AUTHORIZATION_NOTIFY_TIMEOUT_SECONDS = 5L
        private const val AUTHORIZATION_WRITE_DATA_TIMEOUT_SECONDS = 3L
        private const val DISCOVERY_TIMEOUT_SECONDS = 5L
        private val TAG = LogTag("AUTHORIZATION", LogScope.Default)

        /**
         * Returns empty unless the state has a connection, authorization data and both required
         * characteristics.
         */
        private fun toTokenAndConnection(it: ConnectionState): Optional<TokenAndConnection> {
            return if (it.connection != null && it.authorizationData != null &&
                it.availableCharacteristics.containsAll(REQUIRED_CHARACTERISTICS)
            ) {
                TokenAndConnection(it.authorizationData.token, it.connection).toOptional()
            } else {
                Optional.empty()
            }
        }

        private fun toOptionalDebugValue(connectionState: ConnectionState): Optional<DebugCharacteristicValue> {
            return connectionState.debugCharacteristicValue.toOptional()
        }

        /**
         * Throws for every value except Initial and NoError, since toAuthorizationFailedReason
         * returns a reason for all other values. The throw happens inside doOnNext and fails the
         * confirmation stream; for example, TokenBlacklisted throws with Blacklisted.
         */
        private fun failOnRejectedToken(debugCharacteristic: DebugCharacteristicValue) {
            if (debugCharacteristic != DebugCharacteristicValue.Initial &&
                debugCharacteristic != DebugCharacteristicValue.NoError
            ) {
                debugCharacteristic.toAuthorizationFailedReason()
                    ?.let {
                        val exception = AuthorizationUnsuccessfulException(it)
                        Logger.error(TAG, "Failed to authorize, token rejected", exception)
                        throw exception
                    }
            }
        }

        /**
         * The two non-failure values map to null. Any value without a listed case falls into
         * Unknown.
         */
        fun DebugCharacteristicValue.toAuthorizationFailedReason(): AuthorizationFailedReason? {
            return when (this) {
                DebugCharacteristicValue.Initial,
                DebugCharacteristicValue.NoError -> null
                DebugCharacteristicValue.TimeWindowInvalid -> AuthorizationFailedReason.OutsideValidityTimeframe
                DebugCharacteristicValue.WrongQnr -> AuthorizationFailedReason.InvalidForDevice
                DebugCharacteristicValue.WrongHmac,
                DebugCharacteristicValue.TokenFormatError,
                DebugCharacteristicValue.UnknownAccessLevel -> AuthorizationFailedReason.BadToken
                DebugCharacteristicValue.TokenBlacklisted -> AuthorizationFailedReason.Blacklisted
                else -> AuthorizationFailedReason.Unknown
            }
        }

        /**
         * Only timeouts are logged; doOnError lets every error, logged or not, keep flowing
         * downstream.
         */
        private fun logWriteTimeout(it: Throwable) {
            if (it is TimeoutException) Logger.warn(TAG, "Timed out while writing auth data")
        }

        /**
         * Only timeouts are logged; the error still reaches mapAuthorizationError through the
         * chain in authorize.
         */
        private fun logDiscoveryTimeout(it: Throwable) {
            if (it is TimeoutException) Logger.warn(TAG, "Timed out while discovering services")
        }
    }
}
