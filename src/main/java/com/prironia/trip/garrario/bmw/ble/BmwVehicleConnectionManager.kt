/*
 * Reference-counts the clients of the vehicle BLE connection. The first activateClient starts the
 * lifecycle manager, and the deactivate that brings the count to zero shuts it down. Each handle
 * captures the current validity token. disconnect swaps the token and zeroes the count, so handles
 * issued earlier become no-ops instead of lowering the fresh count. State and signal strength come
 * from whichever lifecycle manager the provider returns at call time.
 */
package com.prironia.trip.garrario.bmw.ble

import android.content.Context
import sysalio.velbetia.sdk.connection.BleConnectionState
import sysalio.velbetia.sdk.connection.VehicleConnectionManager
import sysalio.velbetia.sdk.lifecycle.BmwConnectionHelper
import sysalio.velbetia.sdk.lifecycle.toBleConnectionState
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rx.Observable
import sysalio.velbetia.sdk.rx.Single
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.utils.LogScope
import com.prironia.utils.LogScope.BMW_BLE_CONNECTION
import com.prironia.utils.ToastWrapper
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager
import java.util.concurrent.atomic.AtomicInteger

class BmwVehicleConnectionManager constructor(
    private val context: Context,
    private val lifecycleManagerProvider: () -> LifecycleManager,
) : VehicleConnectionManager {
    private val connectionHelper: BmwConnectionHelper = BmwConnectionHelper(context, lifecycleManagerProvider)

    /**
     * Compared by identity only; assigning a new Any() makes every earlier handle stale.
     */
    private var validityToken: Any = Any()

    /**
     * Counts handles activated and not yet deactivated since the last disconnect; only its moves
     * from 0 to 1 and from 1 to 0 start or shut down the connection.
     */
    private val activeClientCount: AtomicInteger = AtomicInteger(0)

    override fun disconnect() {
        Logger.info(BMW_BLE_CONNECTION, "Force disconnect from vehicle")
        validityToken = Any() // invalidate all handles to prevent no longer needed deactivation
        activeClientCount.set(0)
        logActiveClientCount()
        shutdownConnection()
    }

    override fun activateClient(clientName: String): VehicleConnectionManager.ConnectionHandle {
        // Runs on every activation, not only on the one that starts the connection.
        connectionHelper.ensureInitialized()

        val clientHandleName = clientName + "-" + System.currentTimeMillis()
        val clientHandle: VehicleConnectionManager.ConnectionHandle = ClientHandle(
            clientHandleName,
            validityToken
        )

        Logger.debug(BMW_BLE_CONNECTION, "Activating BLE connection client $clientHandleName")
        // getAndIncrement returns the count before this client. With two clients already active it
        // returns 2 and nothing starts; only the move from 0 to 1 calls startConnection.
        val activeCount = activeClientCount.getAndIncrement()
        logActiveClientCount()

        if (activeCount == 0) {
            Logger.debug(
                LogScope.BMW_BLE_CONNECTION,
                "Starting BLE connection to the vehicle due to active clients"
            )
            startConnection()
        }

        return clientHandle
    }

    override fun currentConnectionState(): BleConnectionState = lifecycleManagerProvider().state.toBleConnectionState()
    /**
     * Emits the current state first, so subscribers get a value without waiting for a lifecycle
     * change. It then forwards each listener callback until disposal removes the listener.
     */
    override fun observeConnectionState(): Observable<BleConnectionState> = Observable.create { emitter ->
        emitter.onNext(currentConnectionState())
        val listener = LifecycleListener { emitter.onNext(it.toBleConnectionState()) }
        lifecycleManagerProvider().addLifecycleListener(listener)
        emitter.setCancellable { lifecycleManagerProvider().removeLifecycleListener(listener) }
    }

    /**
     * Completes with the reading passed to the callback; disposing the Single cancels the pending
     * poll.
     */
    override fun pollSignalStrength(): Single<Optional<Int>> = Single.create { emitter ->
        val cancelable = lifecycleManagerProvider().pollSignalStrength {
            emitter.onSuccess(it.toOptional())
        }
        emitter.setCancellable { cancelable.cancel() }
    }

    private fun startConnection() {
        val lifecycleManager = lifecycleManagerProvider()
        Logger.debug(BMW_BLE_CONNECTION, "startup called for $lifecycleManager $this")
        ToastWrapper.showScopedToast(context,
            "Starting up connection with the vehicle",
            ToastWrapper.Scope.BLE_CONNECTION)
        lifecycleManager.startup()
    }

    private fun shutdownConnection() {
        val lifecycleManager = lifecycleManagerProvider()
        Logger.debug(BMW_BLE_CONNECTION, "shutdown called for $lifecycleManager in $this")
        ToastWrapper.showScopedToast(context,
            "Shutting down connection with the vehicle",
            ToastWrapper.Scope.BLE_CONNECTION)
        lifecycleManager.shutdown()
    }

    private fun logActiveClientCount() {
        Logger.debug(BMW_BLE_CONNECTION, "active BLE clients count = ${activeClientCount.get()}")
    }

    private inner class ClientHandle(
        private val clientName: String,
        private val validityToken: Any,
    ) : VehicleConnectionManager.ConnectionHandle {
        /**
         * Prevents a second deactivate from lowering the shared count twice.
         */
        private var deactivated: Boolean = false

        override fun deactivate() {
            Logger.debug(BMW_BLE_CONNECTION, "Deactivating BLE client $clientName")
            if (deactivated) {
                Logger.warning(BMW_BLE_CONNECTION, "BLE client $clientName was already deactivated")
                return
            }

            // A handle issued before the last disconnect must not lower the count that disconnect
            // already reset to zero.
            if (this@BmwVehicleConnectionManager.validityToken !== validityToken) {
                Logger.warning(
                    BMW_BLE_CONNECTION,
                    "BLE client $clientName was invalidated, deactivation is no-op"
                )
                return
            }
            val activeCount = activeClientCount.decrementAndGet()
            logActiveClientCount()
            deactivated = true

            // Only the decrement that reaches exactly zero shuts down. For example, with two
            // handles the count goes 2 to 1 and then 1 to 0, and only the second call shuts down.
            if (activeCount == 0) {
                Logger.debug(
                    BMW_BLE_CONNECTION,
                    "Shutting down BLE connection due to no clients"
                )
                shutdownConnection()
            }
        }
    }

    data class LifecycleStateErrorException(
        val reason: LifecycleErrorReason,
    ) : Exception()
}
