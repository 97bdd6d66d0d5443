package com.melbebex.invers.bluetooth.connection.internal

import android.annotation.SuppressLint
import app.connection.state.AwaitingBluetoothAvailability
import app.connection.state.AwaitingScanThrottleLifted
import app.connection.state.AwaitingToken
import app.connection.state.ConnectingToDevice
import app.connection.state.ConnectionState
import app.connection.state.SearchingForDevice
import app.logging3.LogScope2
import app.logging3.Logger2
import com.jakewharton.rxrelay3.BehaviorRelay
import com.melbebex.invers.bluetooth.connection.internal.model.ScanThrottlingState
import com.melbebex.invers.bluetooth.connection.internal.redux.CharacteristicType
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineState
import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionStateMachineStore
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import com.melbebex.invers.bluetooth.vehicle.DrivingInformation
import com.melbebex.invers.bluetooth.vehicle.GpsPosition2 as GpsPosition
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import io.reactivex.rxjava3.core.Observable
import device.LogTag
import java.util.concurrent.atomic.AtomicBoolean
import rx.extensions.replayLatest
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly

internal class ConnectionStateMachine(
    private val store: ConnectionStateMachineStore,
) {
    private val stateRelay: BehaviorRelay<ConnectionStateMachineState> = BehaviorRelay.create()
    /**
     * Mirrors whether the latest state carries auth data, so isAuthDataPresent can answer
     * synchronously without subscribing; it stays false until the first state with auth data
     * arrives.
     */
    private val authDataPresent = AtomicBoolean(false)

    init {
        // Must run first: the other two subscriptions read from stateRelay, which is fed only by
        // this one.
        multicastStateUntilDestroyed()
        logConnectionStateUntilDestroyed()
        observeAuthDataPresenceUntilDestroyed()
    }

    companion object {

        private val machineTag = LogScope2("CONNECTION_STATE_MACHINE", LogTag.CONNECTION)
        private val stateTag = LogScope2("CONNECTION_STATE", LogTag.CONNECTION)

        /**
         * maps a [ConnectionStateMachineState] to a [ConnectionState]
         */
        fun ConnectionStateMachineState.toConnectionStatus(): ConnectionState =
            when {
                // Order matters: each branch is checked only when all earlier ones failed, so
                // destroyed outranks an error, an error outranks a missing wish to connect, and so
                // on down to an authorized device giving ConnectionActive.
                destroyed -> ConnectionState.Destroyed
                error != null -> ConnectionState.ConnectionError(error!!)
                !connectionExpected -> ConnectionState.NoConnection
                !bleReady -> AwaitingBluetoothAvailability
                authData == null -> AwaitingToken
                // A throttled scan is reported only once Bluetooth is ready and auth data is
                // present, and before any device is found; the throttle interval is passed through
                // unchanged.
                scanThrottleState is ScanThrottlingState.Throttled ->
                    AwaitingScanThrottleLifted(
                        (scanThrottleState as ScanThrottlingState.Throttled).throttleIntervalMs
                    )
                device == null -> SearchingForDevice
                !connectionAuthorized -> ConnectingToDevice
                else -> ConnectionState.ConnectionActive
            }
    }

    private fun logDestroyed() {
        Logger2.info(machineTag, "State machine has been destroyed")
    }

    /**
     * returns current state of connection
     */
    fun getConnectionStatus(): ConnectionState {
        // Before the store has emitted any state the relay holds no value, so callers see
        // NoConnection rather than null.
        return stateRelay.value?.toConnectionStatus() ?: ConnectionState.NoConnection
    }

    fun isAuthDataPresent() = authDataPresent.get()

    /**
     * tries to obtain location information of the vehicle (live).
     *
     * Location characteristic subscriptions are automatically created when
     * the observable is subscribed to and automatically destroyed when
     * the observable is unsubscribed.
     *
     * @return location information
     */
    val vehicleInfoOptional: Observable<Optional<GpsPosition>> = stateRelay
        .map { it.gpsPosition.toOptional() }
        .distinctUntilChanged()
        .doOnSubscribe { store.dispatcher.dispatch(ConnectionAction.CharacteristicRequired(CharacteristicType.GpsPosition)) }
        .doFinally { stopGpsPosition() }
        .replayLatest()

    /**
     * tries to obtain the tags status of the vehicle
     */
    val tagsStatusOptional: Observable<Optional<TagsStatus>> = stateRelay.map { it.tagsStatus.toOptional() }
        .distinctUntilChanged()
        .doOnSubscribe {
            // Fires per upstream subscription; replayLatest shares one, so the characteristic is
            // requested once for all observers and released in doFinally when that shared
            // subscription ends.
            store.dispatcher.dispatch(
                ConnectionAction.CharacteristicRequired(
                    CharacteristicType.CardsMonitoring
                )
            )
        }
        .doFinally { stopCardsMonitoring() }
        .replayLatest()

    /**
     * tries to obtain driving information of the vehicle (live).
     *
     * Driving information characteristic subscriptions are automatically created when
     * the observable is subscribed to and automatically destroyed when
     * the observable is unsubscribed.
     *
     * @return driving information
     */
    val vehicleStatusOptional: Observable<Optional<DrivingInformation>> = stateRelay
        .map { it.drivingInformation.toOptional() }
        .distinctUntilChanged()
        .doOnSubscribe {
            // Same pairing as the other characteristic streams: CharacteristicRequired on
            // subscribe, CharacteristicNotRequired in doFinally, so the request lives exactly as
            // long as the shared subscription.
            store.dispatcher.dispatch(
                ConnectionAction.CharacteristicRequired(
                    CharacteristicType.DrivingInformation
                )
            )
        }
        .doFinally { stopDrivingInformation() }
        .replayLatest()

    /**
     * tries to obtain general information about the vehicle (live).
     *
     * @return vehicle information
     */
    fun observeVehicleStatus(): Observable<Optional<VehicleStatus>> {
        // Unlike the characteristic streams this dispatches nothing, so observing it neither
        // starts nor stops any characteristic updates.
        return stateRelay
            .map { it.vehicleStatusProcessed.toOptional() }
            .distinctUntilChanged()
    }
    /**
     * dispatches an action such that the current updating of the
     * drivingInformation characteristic should end
     */
    private fun stopDrivingInformation() =
        store.dispatcher.dispatch(ConnectionAction.CharacteristicNotRequired(CharacteristicType.DrivingInformation))

    /**
     * dispatches an action such that the current updating of the
     * gpsPosition characteristic should end
     */
    private fun stopGpsPosition() =
        store.dispatcher.dispatch(ConnectionAction.CharacteristicNotRequired(CharacteristicType.GpsPosition))

    /**
     * dispatches an action such that the current updating of the
     * cardsMonitoring characteristic should end
     */
    private fun stopCardsMonitoring() =
        store.dispatcher.dispatch(ConnectionAction.CharacteristicNotRequired(CharacteristicType.CardsMonitoring))


    /**
     * Observe connection status
     **/
    fun observeConnectionStatus(): Observable<ConnectionState> =
        stateRelay
            .map { it.toConnectionStatus() }
            .distinctUntilChanged()

    /**
     * observe vehicle connection state
     */
    fun observeState(): Observable<ConnectionStateMachineState> = stateRelay

    /**
     * sets authorisation data required to initiate connection to the vehicle.
     */
    fun setAuthData(data: DeviceAuthorizationData) {
        Logger2.debug(machineTag, "setAuthData(...)")
        store.dispatcher.dispatch(ConnectionAction.AuthDataSet(data))
    }

    /**
     * Indicate desire for connection to the vehicle. Behaviour will be bounded by auth data present.
     */
    fun setConnectionDesired(desired: Boolean) {
        Logger2.debug(machineTag, "setConnectionDesired($desired)")
        store.dispatcher.dispatch(ConnectionAction.SetDesiredConnectionActive(desired))
    }

    /**
     * notifies the state machine that it shall be destroyed.
     */
    fun destroy() {
        Logger2.debug(machineTag, "destroy()")
        // Destruction is driven by the store: the subscriptions below end only once a state with
        // destroyed set comes back from the reducer.
        store.dispatcher.dispatch(ConnectionAction.Stopped)
    }

    @SuppressLint("CheckResult")
    private fun logConnectionStateUntilDestroyed() {
        // takeUntil passes the Destroyed status through before completing, so the final transition
        // is still logged.
        stateRelay.map { it.toConnectionStatus() }
            .distinctUntilChanged()
            .takeUntil { it is ConnectionState.Destroyed }
            .subscribeStrictly(allowCompletion = true, onNext = { Logger2.info(stateTag, "Connection state changed: $it") })
    }

    @SuppressLint("CheckResult")
    private fun multicastStateUntilDestroyed() {
        // distinctUntilChanged drops repeated equal states, so relay observers see each distinct
        // state once.
        store.states
            .distinctUntilChanged()
            .doOnNext {
                Logger2.verbose(machineTag, "New state: $it")
            }
            .takeUntil { it.destroyed }
            .doOnComplete { logDestroyed() }
            .subscribeStrictly(allowCompletion = true, onNext = stateRelay::accept)
    }

    @SuppressLint("CheckResult")
    private fun observeAuthDataPresenceUntilDestroyed() {
        // Stops updating the flag after destruction, so it keeps the last value seen.
        stateRelay.takeUntil { it.destroyed }
            .map { it.authData != null }
            .distinctUntilChanged()
            .subscribeStrictly(allowCompletion = true, onNext = { authDataPresent.set(it) })
    }
}
