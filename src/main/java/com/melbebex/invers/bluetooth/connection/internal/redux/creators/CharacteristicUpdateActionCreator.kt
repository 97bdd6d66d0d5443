/*
 * Turns a stream of connection state-machine states into connection actions for one Bluetooth
 * characteristic: either the fallback values or live values read from the device. The invoke
 * method reduces each state to its authorization, its connection and whether the characteristic is
 * required, and it switches to a new inner stream whenever that triple changes. When observation
 * is allowed, the stream discovers services, sets up indications, can also read the value once,
 * and maps the raw bytes through mapper into actions. Errors that are not BleGattException become
 * fallbackAction, followed by a delayed retry.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux.creators

import com.polidea.rxandroidble3.RxBleConnection
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException
import com.polidea.rxandroidble3.exceptions.BleGattException
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.reflect.KClass
import kotlin.reflect.safeCast
import app.logging3.LogScope2 as LogScope
import app.logging3.Logger2 as Logger
import rx.extensions.returnItemOnError as emitOnError
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.mergeWithInitialFlowable as mergeWithMaybe
import rx.model.Optional
import rx.model.toOptional
import app.retry2.retryFlowableWithDelay as retryMaybeWithDelay
import app.retry2.retryObservableWithDelay

/**
 * Subclasses fix one characteristic by passing these constructor values; the instance itself is
 * the function applied to the recursive state stream, so it must be subscribed to through invoke.
 */
internal abstract class CharacteristicUpdateActionCreator<Action: ConnectionAction>(

    private val fallbackAction: Action,
    private val actionClass: KClass<Action>,
    private val onlyAuthorized: Boolean,
    private val mapper: (List<Byte>) -> Action?,
    private val characteristicUUID: UUID,
    private val characteristicType: CharacteristicType,
    private val readValueAfterIndicationSetup: Boolean = false,
    private val timerScheduler: Scheduler,
    private val retryTimeUnit: TimeUnit = TimeUnit.SECONDS,
    private val retryDelay: Long = 1,
    private val updateDescription: (Action) -> String,
    private val logScope: LogScope,
    private val characteristicName: String,
    private val debugDescription: (Action) -> String? = { null }

): (Observable<ConnectionStateMachineState>) -> Observable<ConnectionAction> {

    // Emits CharacteristicReady once indications are set up, then each mapped action whose mapped
    // value differs from the previous one.
    private fun observeCharacteristic(connection: RxBleConnection, readyToSetUpCompletable: Completable): Observable<ConnectionAction> =
        setUpIndications(connection, readyToSetUpCompletable)
            .map<Optional<ConnectionAction>> {
                // Start comes from startWithItem in setUpIndications, so CharacteristicReady
                // always comes before any value from that setup.
                when (it) {
                    CharacteristicValue.Start -> ConnectionAction.CharacteristicReady(characteristicType).toOptional()
                    is CharacteristicValue.Value -> {
                        Logger.verbose(logScope, "Raw characteristic [$characteristicName] updated: ${it.bytes}")
                        // mapper may return null, and wrapping it in Optional lets
                        // distinctUntilChanged see it before filterPresent runs.
                        mapper(it.bytes).toOptional()
                    }
                }
            }
            .distinctUntilChanged()
            .filterPresent()

            .doOnNext { action ->
                actionClass.safeCast(action)?.let {
                    debugDescription(it)?.let {
                        Logger.debug(logScope, "Characteristic [$characteristicName] debug description: $it")
                    }
                    // Only actions of actionClass are logged, so CharacteristicReady passes
                    // through here without a log line.
                    Logger.info(logScope, "Characteristic [$characteristicName] updated: ${updateDescription.invoke(it)}")
                }
            }
            .doOnError {
                // BleGattException is not logged here because the onErrorComplete below ends the
                // stream quietly for it instead of reporting the fallback.
                if (it !is BleGattException) {
                    Logger.error(logScope, "Error occurred for characteristic [$characteristicName], using fallback value", it)
                }
            }
            .onErrorComplete { it is BleGattException }
            .emitOnError(fallbackAction)
            .retryObservableWithDelay(retryDelay, retryTimeUnit, timerScheduler)

    // Waits for readyToSetUpCompletable (service discovery) before subscribing to the indication
    // setup, so a discovery failure or timeout errors out this whole stream.
    private fun setUpIndications(connection: RxBleConnection, readyToSetUpCompletable: Completable): Observable<CharacteristicValue> =
        readyToSetUpCompletable.andThen(
            connection.setupIndication(characteristicUUID)
                // Only the first emission is bounded by the timer, later ones may take any time
                .timeout(Observable.timer(4, TimeUnit.SECONDS, timerScheduler)) { Observable.never<Long>() }
                .doOnError { Logger.warning(logScope, "Characteristic indication setup timed out") }
                .flatMap { characteristicBytesObservable ->
                    val initialRead: Maybe<ByteArray> = if (readValueAfterIndicationSetup) {
                        // The one-off read supplies a value alongside the indication stream and is
                        // merged into it below.
                        connection.readCharacteristic(characteristicUUID)
                            .toMaybe()
                            .doOnSubscribe { Logger.verbose(logScope, "Reading initial value of [$characteristicName]") }
                            .doOnSuccess { by ->  Logger.verbose(logScope, "Raw initial value of [$characteristicName]: ${by.toList()}") }
                            .timeout(3, TimeUnit.SECONDS, timerScheduler)
                            .doOnError { error ->
                                if (error is TimeoutException) {
                                    // A TimeoutException here comes from the 3-second timeout
                                    // above and counts as a warning, while any other read error is
                                    // logged as an error.
                                    Logger.warning(logScope, "Initial read of characteristic [$characteristicName] timed out")
                                } else {
                                    Logger.error(logScope, "Error occurred during initial read of characteristic [$characteristicName]", error)
                                }
                            }
                            .retryMaybeWithDelay(1, TimeUnit.SECONDS, timerScheduler)
                    } else {
                        // Without the initial read, the merge adds nothing and only indications
                        // produce values.
                        Maybe.empty()
                    }
                    // Reached only when setupIndication emits its inner observable, which means
                    // the indication is active.
                    Logger.info(logScope, "Characteristic [$characteristicName] indication is set up")
                    // Disconnection ends this inner stream without an error, so it does not reach
                    // the fallback and retry path in observeCharacteristic.
                    characteristicBytesObservable.mergeWithMaybe(initialRead)
                        .distinctUntilChanged()
                        .onErrorComplete { throwable -> throwable is BleDisconnectedException }
                        .map {  CharacteristicValue.Value(it.toList()) as CharacteristicValue}
                        .startWithItem(CharacteristicValue.Start)
                }
                .distinctUntilChanged()
        )

    // Lets the indication stream signal "set up" separately from actual byte values.
    private sealed interface CharacteristicValue {
        object Start : CharacteristicValue
        data class Value(val bytes: List<Byte>) : CharacteristicValue
    }

    // Each new combination of authorization, connection and requirement starts a fresh inner
    // stream, and the previous one is disposed because this is switchMap, not flatMap. The final
    // distinctUntilChanged drops repeated actions, such as the same fallback emitted again.
    override fun invoke(recursiveState: Observable<ConnectionStateMachineState>): Observable<ConnectionAction> =
        recursiveState
            .map { ConnectionParameters(it.connectionAuthorized, it.connection, it.characteristicsRequired.contains(characteristicType)) }
            .distinctUntilChanged()
            .switchMap { connectionParameters ->
                val fallbackObservable: Observable<ConnectionAction> = Observable.just(
                    ConnectionAction.CharacteristicNotReady(characteristicType),
                    fallbackAction
                )
                // Checks run in order: for example, with the characteristic required, a connection
                // present, onlyAuthorized true and authorized false, the third branch emits
                // CharacteristicNotReady and then fallbackAction.
                when {
                    !connectionParameters.characteristicRequired -> {
                        Logger.info(logScope, "Characteristic [$characteristicName] not required, using fallback value")
                        fallbackObservable
                    }
                    connectionParameters.connection == null -> {
                        Logger.info(logScope, "No connection to observe characteristic [$characteristicName] on, using fallback value")
                        fallbackObservable
                    }
                    onlyAuthorized && !connectionParameters.authorized -> {
                        Logger.info(logScope, "Characteristic [$characteristicName] requires authorization but connection is not authorized yet, using fallback value")
                        fallbackObservable
                    }
                    else -> {
                        Logger.info(logScope, "Setting up observation of characteristic [$characteristicName]")
                        // Discovery that takes longer than 5 seconds fails with TimeoutException,
                        // which is not a BleGattException, so observeCharacteristic emits
                        // fallbackAction and then retries after retryDelay.
                        val readyToSetUpCompletable = connectionParameters.connection.discoverServices()
                            .ignoreElement()
                            .timeout(5, TimeUnit.SECONDS, timerScheduler, Completable.error(TimeoutException("Service discovery timed out (5 seconds)")))
                        observeCharacteristic(connectionParameters.connection, readyToSetUpCompletable)
                    }
                }
            }
            .distinctUntilChanged()

    companion object

    // Data-class equality lets distinctUntilChanged in invoke skip states where none of the three
    // fields changed.
    private data class ConnectionParameters(val authorized: Boolean, val connection: RxBleConnection?, val characteristicRequired: Boolean)
}
