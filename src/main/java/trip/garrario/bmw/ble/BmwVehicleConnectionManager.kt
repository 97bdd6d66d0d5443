/*
 * Implements BleConnection on top of the SDK's LifecycleManager by reference-counting registered
 * clients. The manager starts up when the first client registers and shuts down when the last one
 * deactivates. Each handle captures the current validity token. disconnect replaces that token and
 * zeroes the count, so handles issued earlier become no-ops instead of decrementing the count
 * again. Every entry point first checks isCleared and then yields Finalized, an empty signal
 * strength or a no-op handle instead of touching the manager.
 */
package trip.garrario.bmw.ble

import android.content.Context
import androidUtils.LogScope
import app.logging3.Logger2
import commonutils.ToastWrapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleListener
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager
import java.util.concurrent.atomic.AtomicInteger
import rx.model.Optional
import rx.model.toOptional
import trip.ble.BleConnection
import trip.ble.BleConnection.BleConnectionHandle
import trip.ble.ConnectionState

internal class BmwVehicleConnectionManager(
    private val context: Context,
    // Resolves the SDK's lifecycle manager on each use.
    private val lifecycleManagerProvider: () -> LifecycleManager,
    private val isCleared: () -> Boolean,
) : BleConnection {
    /**
     * start is called on every successful registerClient, not only on the first one.
     */
    private val lifecycleHelper = ConnectionToastNotifier(context, lifecycleManagerProvider)
    /**
     * The token is compared by identity. Each disconnect swaps in a new Any, so handles created
     * before it fail the !== check in deactivate.
     */
    private var validityToken = Any()

    /**
     * Counts the handles currently active. A 0 to 1 transition starts the manager and a 1 to 0
     * transition shuts it down.
     */
    private val activeClientCount: AtomicInteger = AtomicInteger(0)

    override fun observeState(): Observable<ConnectionState> {
        // Emits the current state right away and then every lifecycle change for as long as the
        // subscription lives.
        return Observable.create {
            if (isCleared()) {
                Logger2.warn(
                    LogScope.BMW_BLE_CONNECTION,
                    "observeConnectionState is called after SDK is cleared"
                )
                // Emits Finalized without completing, so the subscriber gets one value and the
                // stream stays open.
                it.onNext(ConnectionState.Finalized)
                return@create
            }
            it.onNext(getCurrentState())

            val listener = LifecycleListener { lifecycleState ->
                val connectionState = lifecycleState.toBleState()
                it.onNext(connectionState)
            }
            lifecycleManagerProvider().addLifecycleListener(listener)
            // The provider is called again on dispose, so the listener is removed from whatever
            // manager the provider returns at that time.
            it.setCancellable {
                lifecycleManagerProvider().removeLifecycleListener(listener)
            }
        }
    }

    override fun disconnect() {
        Logger2.warn(LogScope.BMW_BLE_CONNECTION, "Force disconnect from vehicle")
        // Replacing the token before zeroing the count invalidates existing handles, so their
        // later deactivate cannot push the count below zero or trigger a second shutdown.
        validityToken = Any()
        activeClientCount.set(0)
        logActiveClients()
        // Shuts down regardless of the previous count, even when it was already 0.
        shutdownLifecycleManager()
    }

    override fun observeRssi(): Single<Optional<Int>> {
        return Single.create {
            if (isCleared()) {
                Logger2.warn(LogScope.BMW_BLE_CONNECTION, "pollRsi() is called after SDK is cleared")
                it.onSuccess(Optional.empty())
                return@create
            }
            // Succeeds with the first reading. Disposing before a reading arrives cancels the
            // poll.
            val cancelable = lifecycleManagerProvider().pollSignalStrength { rsiValue ->
                it.onSuccess(rsiValue.toOptional())
            }
            it.setCancellable {
                cancelable.cancel()
            }
        }
    }

    override fun getCurrentState(): ConnectionState {
        if (isCleared()) {
            Logger2.warn(
                LogScope.BMW_BLE_CONNECTION,
                "currentConnectionState() is called after SDK is cleared"
            )
            return ConnectionState.Finalized
        }

        val currentState = lifecycleManagerProvider().state
        return currentState.toBleState()
    }

    override fun registerClient(clientName: String): BleConnectionHandle {
        if (isCleared()) {
            Logger2.warn(LogScope.BMW_BLE_CONNECTION, "SDK is already cleared - connection client is no-op")
            return NoOpConnectionClient
        }

        lifecycleHelper.start()
        // For example, client "unlock" registered at time 12345 gets "unlock-12345". The id is
        // used only in log messages.
        val handleWithUniqueId = "$clientName-${System.currentTimeMillis()}"
        Logger2.log(LogScope.BMW_BLE_CONNECTION, "Activating BLE connection client $handleWithUniqueId")
        // getAndIncrement returns the old value. A count going 0 to 1 triggers startup, but a
        // count going 1 to 2 does not.
        val prevActiveClientCount = activeClientCount.getAndIncrement()
        logActiveClients()
        if (prevActiveClientCount == 0) {
            Logger2.log(LogScope.BMW_BLE_CONNECTION, "Starting BLE connection to the vehicle due to active clients")
            startupLifecycleManager()
        }

        // Captures the token current at registration, so deactivate can tell whether disconnect
        // has run since then.
        return ConnectionClient(handleWithUniqueId, validityToken)
    }

    private inner class ConnectionClient(private val clientName: String, private val validityToken: Any) : BleConnectionHandle {
        /**
         * Keeps a repeated deactivate on the same handle from decrementing the shared count twice.
         */
        private var deactivated = false

        override fun deactivate() {
            if (isCleared()) {
                Logger2.warn(LogScope.BMW_BLE_CONNECTION, "BLE client $clientName belongs to cleared SDK instance, deactivation is no-op")
                return
            }

            Logger2.log(LogScope.BMW_BLE_CONNECTION, "Deactivating BLE client $clientName")
            if (deactivated) {
                Logger2.notice(LogScope.BMW_BLE_CONNECTION, "BLE client $clientName was already deactivated")
                return
            }
            if (this@BmwVehicleConnectionManager.validityToken !== validityToken) {
                //Token was replaced by disconnect(), so this client no longer counts
                Logger2.notice(LogScope.BMW_BLE_CONNECTION, "BLE client $clientName was invalidated, deactivation is no-op")
                return
            }

            // For example, with two clients the first deactivate takes the count from 2 to 1 and
            // keeps the connection. The second takes it from 1 to 0 and shuts down.
            val newActiveClientCount = activeClientCount.decrementAndGet()
            logActiveClients()
            deactivated = true

            val shouldShutdownLifecycle = newActiveClientCount == 0
            if (shouldShutdownLifecycle) {
                Logger2.log(LogScope.BMW_BLE_CONNECTION, "Shutting down BLE connection due to no clients")
                shutdownLifecycleManager()
            }
        }
    }

    /**
     * Shows a toast before shutting down, and does nothing once the SDK is cleared.
     */
    private fun shutdownLifecycleManager() {
        if (isCleared()) {
            Logger2.warn(
                LogScope.BMW_BLE_CONNECTION,
                "shutdownLifecycleManager is no-op because SDK is cleared already"
            )
            return
        }

        val lifecycleManager = this@BmwVehicleConnectionManager.lifecycleManagerProvider()
        Logger2.log(
            LogScope.BMW_BLE_CONNECTION,
            "shutdown called for $lifecycleManager in $this"
        )
        ToastWrapper.show(context,
            "Shutting down connection with the vehicle",
            ToastWrapper.Scope.BLE_CONNECTION
        )
        lifecycleManager.shutdown()
    }

    /**
     * Mirrors shutdownLifecycleManager: shows a toast, then starts the manager, and does nothing
     * once the SDK is cleared.
     */
    private fun startupLifecycleManager() {
        if (isCleared()) {
            Logger2.warn(
                LogScope.BMW_BLE_CONNECTION,
                "startupLifecycleManager is no-op because SDK is cleared already"
            )
            return
        }

        val lifecycleManager = this@BmwVehicleConnectionManager.lifecycleManagerProvider()
        Logger2.log(
            LogScope.BMW_BLE_CONNECTION,
            "startup called for $lifecycleManager $this"
        )
        ToastWrapper.show(context,
            "Starting up connection with the vehicle",
            ToastWrapper.Scope.BLE_CONNECTION
        )
        lifecycleManager.startup()
    }

    private fun logActiveClients() {
        Logger2.log(LogScope.BMW_BLE_CONNECTION, "active BLE clients count = ${activeClientCount.get()}")
    }

    /**
     * Returned after clearing. Its deactivate leaves the count and the manager untouched.
     */
    private object NoOpConnectionClient : BleConnectionHandle {
        override fun deactivate() {
        }
    }

    /**
     * Wraps a LifecycleErrorReason as an exception. Because it is a data class, equality is based
     * on the reason.
     */
    data class LifecycleStateErrorException(val reason: LifecycleErrorReason) : Exception()
}
