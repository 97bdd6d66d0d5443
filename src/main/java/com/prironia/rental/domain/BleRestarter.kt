/*
 * Restarts the Bluetooth adapter. If the adapter is enabled and available, it is switched off and
 * then on; otherwise it is only switched on. Each step calls the adapter, then polls the adapter
 * state on timingScheduler until the target state appears.
 */
package com.prironia.rental.domain

import android.bluetooth.BluetoothAdapter
import android.content.Context
import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.rxutils.withAction
import com.prironia.bluetooth.BluetoothAdapterWrapper
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper
import java.util.concurrent.TimeUnit

class BleRestarter(
    private val context: Context,
    private val adapter: BluetoothAdapterWrapper,
    private val timingScheduler: u
) {

    /**
     * The block reads the adapter flags each time it runs. The chained call with 5 seconds has a
     * fallback that only shows a toast and logs that the restart timed out.
     */
    val restartCompletable: a = a.n {
        // Both flags must be true. An adapter that is enabled but not available skips the disable
        // step and goes straight to enabling.
        if (adapter.isEnabled && adapter.isAvailable) {
            disableBle()
                .o(100L, TimeUnit.MILLISECONDS, timingScheduler)
                .f(enableBle())
        } else {
            enableBle()
        }
    }
        .P(5, TimeUnit.SECONDS, timingScheduler,
            a.k().u {
                ToastWrapper.showToast(
                    context,
                    "Restarting Bluetooth timed out",
                    ToastWrapper.Scope.BLE_CONNECTION)
                Logger.log(LogScope.START_RENTAL, "Restarting Bluetooth timed out")
            })
        .V()
        .a1().w0()

    /**
     * Finishes only after polling sees STATE_OFF.
     */
    private fun disableBle(): a {
        return executeAndWaitForStatus(
            expectedStatus = BluetoothAdapter.STATE_OFF,
            action = {
                Logger.log(LogScope.START_RENTAL, "Disabling Bluetooth before start rental")
                adapter.disable()
            })
    }

    private fun enableBle(): a {
        return executeAndWaitForStatus(
            expectedStatus = BluetoothAdapter.STATE_ON,
            action = {
                Logger.log(LogScope.START_RENTAL, "Re-enabling Bluetooth before start rental")
                adapter.enable()
            })
            .r {
                // This runs only after the wait for STATE_ON, so both branches of
                // restartCompletable report success from here.
                Logger.log(LogScope.START_RENTAL, "Bluetooth restarted")
                ToastWrapper.showToast(context, "Bluetooth restarted!", ToastWrapper.Scope.BLE_CONNECTION)
            }
    }

    /**
     * Runs `action` alongside the status polling and completes once the adapter reports `expectedStatus`.
     */
    private fun executeAndWaitForStatus(
        expectedStatus: Int,
        action: () -> Unit
    ): a {
        // The action is attached to the polling stream, so the state is being watched while the
        // adapter call takes effect.
        return pollBleStatus()
            .withAction { action() }
            .d0 { it == expectedStatus }
            .g0().B()
    }

    /**
     * Reads the adapter state every 50 ms and emits it only when it changes.
     */
    private fun pollBleStatus(): n<Int> {
        // With one read every 50 ms, the 5-second limit in restartCompletable allows about 100
        // reads across both steps.
        return n.y0(0L, 50L, TimeUnit.MILLISECONDS, timingScheduler)
            .E0 { adapter.state }
            .L()
    }
}
