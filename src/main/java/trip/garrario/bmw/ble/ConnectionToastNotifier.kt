/*
 * Shows a toast for BLE connection lifecycle changes reported by a LifecycleManager. start obtains
 * the manager from the provider and registers one listener on it. Every state change the listener
 * receives is logged, and three state types are turned into a toast shown through ToastWrapper
 * under the BLE connection scope; other states are only logged.
 */
package trip.garrario.bmw.ble

import android.content.Context
import androidUtils.LogScope
import commonutils.ToastWrapper
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleManager
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType
import app.logging3.Logger2

class ConnectionToastNotifier(
    private val context: Context,
    private val lifecycleManagerProvider: () -> LifecycleManager
) {

    // Ensures the lifecycle listener is registered only once.
    private var started = false

    /**
     * Repeated calls return early, so the provider is called at most once per notifier instance.
     */
    fun start() {
        if (started) return
        started = true
        val lifecycleManager = lifecycleManagerProvider()
        // The listener captures this same manager instance, so each log line names the manager
        // that reported the state.
        lifecycleManager.addLifecycleListener { showLifecycleToast(lifecycleManager, state = it) }
    }

    private fun showLifecycleToast(lifecycleManager: LifecycleManager, state: LifecycleState) {
        Logger2.info(LogScope.BMW_BLE_CONNECTION, "BLE connection state is ${state.type.name} ($lifecycleManager) (in ${this@ConnectionToastNotifier})")
        // WAITING_FOR_PERMISSION still counts as connected, with a note about POK. Any other state
        // type gives null, so no toast is shown.
        val message = when (state.type) {
            LifecycleStateType.WAITING_FOR_PERMISSION -> "Connected to vehicle (without POK)"
            LifecycleStateType.CONNECTED -> "Connected to vehicle"
            LifecycleStateType.DISCONNECTED -> "Disconnected from vehicle"
            else -> null
        }
        if (message != null) {
            ToastWrapper.show(context, message, ToastWrapper.Scope.BLE_CONNECTION)
        }
    }
}
