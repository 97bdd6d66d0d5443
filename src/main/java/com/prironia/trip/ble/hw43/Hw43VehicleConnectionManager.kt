/*
 * Reference-counts BLE clients on top of an InversSdk instance. The first activateClient call
 * starts the SDK connection, and the deactivate call that brings the count back to zero
 * disconnects it, unless the SDK reports itself destroyed. Each ClientHandle keeps the manager's
 * handleToken from the moment it was created. disconnect() swaps that token and zeroes the count,
 * so handles created before it are ignored when deactivated. Connection state is read or observed
 * from the SDK's BLE state and translated into ConnectionState by one private mapping.
 */
package com.prironia.trip.ble.hw43

import android.content.Context
import sysalio.velbetia.sdk.connection.ConnectionState
import sysalio.velbetia.sdk.connection.VehicleConnectionManager
import sysalio.velbetia.sdk.ble.BleConnected
import sysalio.velbetia.sdk.ble.BleDisconnected
import sysalio.velbetia.sdk.ble.BleScanning
import sysalio.velbetia.sdk.ble.BleStarting
import sysalio.velbetia.sdk.ble.BleState
import sysalio.velbetia.sdk.ble.BleUnavailable
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rx.Observable
import sysalio.velbetia.sdk.invers.InversSdk
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper
import java.util.concurrent.atomic.AtomicInteger

class Hw43VehicleConnectionManager(private val inversSdk: InversSdk, private val context: Context) :
    VehicleConnectionManager {

    /**
     * Counts handles activated and not yet deactivated since the last disconnect(); its 0→1 and
     * 1→0 transitions drive connect and disconnect.
     */
    private val activeClientCount = AtomicInteger(0)
    /**
     * Identity marker compared with !== by ClientHandle; each fresh Any() differs from all earlier
     * ones, which is what lets disconnect() invalidate old handles.
     */
    private var handleToken = Any()

    override fun observeConnectionState(): Observable<ConnectionState> {
        // Each emitted BleState is translated as it arrives, so subscribers see the SDK's sequence
        // of states mapped one to one.
        return inversSdk.observeBleConnectionState().map { it.toConnectionState() }
    }

    override fun getConnectionState(): ConnectionState {
        return inversSdk.currentBleState().toConnectionState()
    }

    override fun disconnect() {
        // Replacing the token before disconnecting makes every outstanding handle stale, so a
        // later deactivate() on one of them never decrements the count; the count is reset, so
        // the next client connects again.
        handleToken = Any()
        activeClientCount.set(0)
        inversSdk.disconnect()
    }

    override fun activateClient(clientName: String): VehicleConnectionManager.Client {
        // The id is used only in log messages, so two activations with the same name in the same
        // millisecond getting equal ids affects nothing else.
        val clientId = "$clientName-${System.currentTimeMillis()}"
        Logger.d(LogScope.HW43_BLE_CONNECTION, "Activating BLE client $clientId")
        // The handle captures the token current at this moment, so a later disconnect() makes it
        // stale.
        val client = ClientHandle(clientId, handleToken)
        // getAndIncrement returns the old value: with no clients it returns 0 and the count
        // becomes 1, so only this caller starts the connection, while a second client sees 1 and
        // just joins.
        if (activeClientCount.getAndIncrement() == 0) {
            // We are the first client
            ToastWrapper.show(
                context,
                "Starting connection for device name ${inversSdk.getDeviceName()}",
                ToastWrapper.Scope.HW43_BLE,
            )
            Logger.d(LogScope.HW43_BLE_CONNECTION, "First client added, starting BLE connection...")
            inversSdk.connect()
        }
        logClientCount()
        return client
    }

    class NoBleAvailableYetException : RuntimeException("BLE is not yet available")

    private fun logClientCount() {
        Logger.d(LogScope.HW43_BLE_CONNECTION, "Active BLE clients count = ${activeClientCount.get()}")
    }

    private inner class ClientHandle(
        private val clientName: String,
        private val handleToken: Any,
    ) : VehicleConnectionManager.Client {
        /**
         * Per-handle guard so that deactivating the same handle twice cannot decrement the shared
         * count on behalf of another client.
         */
        private var deactivated = false

        override fun deactivate() {
            Logger.d(LogScope.HW43_BLE_CONNECTION, "Deactivating BLE client $clientName")

            // Handles created before the last disconnect are no longer valid
            if (handleToken !== this@Hw43VehicleConnectionManager.handleToken) {
                Logger.w(LogScope.HW43_BLE_CONNECTION, "Handle was already invalidated for $clientName")
                return
            }

            // Ensure we don't deactivate the same handle twice
            if (deactivated) {
                Logger.e(LogScope.HW43_BLE_CONNECTION, "SDK instance has already been deactivated for client $clientName")
                return
            }
            deactivated = true

            // Example: with two active clients, the first deactivate takes the count 2→1 and only
            // logs; the second takes it 1→0 and stops the connection.
            if (activeClientCount.decrementAndGet() == 0) {
                // When the SDK is already destroyed, disconnect is not called and the method
                // returns before logging the count.
                if (isSdkDestroyed()) {
                    Logger.d(
                        LogScope.HW43_BLE_CONNECTION,
                        "SDK instance has already been destroyed for client $clientName",
                    )
                    return
                }
                Logger.d(
                    LogScope.HW43_BLE_CONNECTION,
                    "No more clients, stopping connection for ${inversSdk.getDeviceName()}",
                )
                ToastWrapper.show(
                    context,
                    "Stopping connection for device name ${inversSdk.getDeviceName()}",
                    ToastWrapper.Scope.HW43_BLE,
                )
                inversSdk.disconnect()
            }

            logClientCount()
        }
    }

    fun isSdkDestroyed() = inversSdk.isDestroyed()

    private companion object {

        // Exhaustive when over BleState: Unknown maps to Idle, failures keep their cause,
        // unavailable BLE becomes an Error carrying NoBleAvailableYetException, and a disconnect
        // keeps its reason.
        private fun BleState.toConnectionState(): ConnectionState {
            return when (this) {
                BleState.Unknown -> ConnectionState.Idle
                is BleState.Failed -> ConnectionState.Error(cause)
                BleUnavailable -> ConnectionState.Error(NoBleAvailableYetException())
                is BleDisconnected -> ConnectionState.Disconnected.WithReason(reason)
                BleConnected -> ConnectionState.Connected
                BleScanning -> ConnectionState.Scanning
                BleStarting -> ConnectionState.Starting
                BleState.Lost -> ConnectionState.Lost
                BleState.Paired -> ConnectionState.Paired
            }
        }
    }

    /**
     * Takes only the SDK, so implementations must supply the Context themselves.
     */
    interface Factory {
        fun create(sdk: InversSdk): Hw43VehicleConnectionManager
    }

}
