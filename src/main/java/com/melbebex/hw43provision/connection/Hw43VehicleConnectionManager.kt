/*
 * Hands out client handles for one Invers BLE device and keeps a count of the active ones. The
 * first registered handle starts the SDK connection, and deactivating the last one stops it.
 * Calling disconnect() directly resets the count and replaces the validity token, so any handle
 * issued earlier only logs a warning when deactivated. SDK connection states pass through one
 * mapping into the app's ConnectionState, both as a stream and as a one-off read.
 */
package com.melbebex.hw43provision.connection

import androidUtils.LogScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.atomic.AtomicInteger
import app.logging3.Logger2 as Logger
import bluetooth.sdk.InversBluetoothDevice
import app.connection.state.AwaitingBluetoothAvailability
import app.connection.state.AwaitingScanThrottleLifted
import app.connection.state.AwaitingToken
import app.connection.state.ConnectingToDevice
import app.connection.state.ConnectionState as InversConnectionState
import app.connection.state.SearchingForDevice
import trip.ble.BleConnection
import trip.ble.ConnectionState
import rx.model.Optional

class Hw43VehicleConnectionManager(
        private val inversSdk: InversBluetoothDevice
) : BleConnection {

    private val activeClientCount = AtomicInteger(0)

    // Replaced on disconnect, so that handles issued before it are no longer valid.
    private var handleToken = Any()

    override fun observeState(): Observable<ConnectionState> =
            inversSdk.observeConnectionState().map(StateMappingFunction)

    override fun disconnect() {
        // The token is swapped before the count is reset, so old handles cannot decrement the new
        // count when they are deactivated later.
        handleToken = Any()
        activeClientCount.set(0)
        inversSdk.disconnect()
    }

    /**
     * The Invers SDK's device reports no signal strength.
     */
    override fun observeRssi(): Single<Optional<Int>> = Single.just(Optional.empty())

    /**
     * Reads the SDK state once and uses the same mapping as observeState, so both report the same
     * value for a given SDK state.
     */
    override fun getCurrentState(): ConnectionState =
            mapState(inversSdk.getBluetoothState())

    override fun registerClient(clientName: String): BleConnection.BleConnectionHandle {
        // The timestamp suffix only makes log lines easier to tell apart; two registrations with
        // the same name in the same millisecond get equal ids.
        val clientId = "$clientName-${System.currentTimeMillis()}"
        Logger.debug(LogScope.HW43_BLE_CONNECTION, "Activating BLE client $clientId")
        return Hw43VehicleConnectionHandle(clientId, handleToken).apply {
            // getAndIncrement returns the old value, so only the 0 to 1 step connects: with the
            // count at 0 the first client gets 0 back and triggers connect(), and a second client
            // gets 1 back and does not.
            if (activeClientCount.getAndIncrement() == 0) {
                Logger.debug(LogScope.HW43_BLE_CONNECTION, "First client added, starting BLE connection...")
                inversSdk.connect()
            }
            logActiveClientCount()
        }
    }

    fun isSdkDestroyed(): Boolean = inversSdk.isDestroyed()

    private inner class Hw43VehicleConnectionHandle(
            private val clientName: String,
            private val handleValidityToken: Any
    ) : BleConnection.BleConnectionHandle {

        private var deactivated = false

        override fun deactivate() {
            Logger.debug(LogScope.HW43_BLE_CONNECTION, "Deactivating BLE client $clientName")
            when {
                // A handle issued before the last disconnect() is ignored, so it cannot push the
                // count below what current handles expect.
                handleValidityToken !== handleToken -> {
                    Logger.warning(LogScope.HW43_BLE_CONNECTION, "Handle was already invalidated for $clientName")
                }
                // Calling deactivate twice on the same handle is logged and does not decrement the
                // count a second time.
                deactivated -> {
                    Logger.error(LogScope.HW43_BLE_CONNECTION, "SDK instance has already been deactivated for client $clientName")
                }
                else -> {
                    deactivated = true
                    // With two clients, the first deactivation takes the count from 2 to 1 and
                    // does nothing more; the second takes it from 1 to 0 and disconnects.
                    if (activeClientCount.decrementAndGet() == 0) {
                        // A destroyed SDK is not asked to disconnect, and the early return also
                        // skips the count log.
                        if (isSdkDestroyed()) {
                            Logger.debug(LogScope.HW43_BLE_CONNECTION, "SDK instance has already been destroyed for client $clientName")
                            return
                        } else {
                            Logger.debug(LogScope.HW43_BLE_CONNECTION, "No more clients, stopping connection for ${inversSdk.deviceName}")
                            inversSdk.disconnect()
                        }
                    }
                    logActiveClientCount()
                }
            }
        }
    }

    private fun logActiveClientCount() {
        Logger.debug(LogScope.HW43_BLE_CONNECTION, "Active BLE clients count = ${activeClientCount.get()}")
    }

    private object StateMappingFunction : Function<InversConnectionState, ConnectionState> {
        override fun apply(state: InversConnectionState): ConnectionState = mapState(state)
    }

    interface Factory {
        fun create(inversSdk: InversBluetoothDevice): Hw43VehicleConnectionManager
    }

    class NoBleAvailableYetException : RuntimeException("BLE is not yet available")

    private companion object {

        /**
         * AwaitingBluetoothAvailability is reported as an error carrying
         * NoBleAvailableYetException, not as a waiting state, while a throttled scan keeps its
         * interval in milliseconds.
         */
        private fun mapState(state: InversConnectionState): ConnectionState = when (state) {
            InversConnectionState.ConnectionActive -> ConnectionState.Connected
            is InversConnectionState.ConnectionError -> ConnectionState.Error(state.error)
            AwaitingBluetoothAvailability -> ConnectionState.Error(NoBleAvailableYetException())
            is AwaitingScanThrottleLifted -> ConnectionState.WaitingState.ScanThrottled(state.throttleIntervalMs)
            AwaitingToken -> ConnectionState.AwaitingAuthorization
            ConnectingToDevice -> ConnectionState.Connecting
            SearchingForDevice -> ConnectionState.Searching
            InversConnectionState.Destroyed -> ConnectionState.Finalized
            InversConnectionState.NoConnection -> ConnectionState.Disconnected
        }
    }
}
