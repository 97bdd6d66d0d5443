/*
 * Counts BLE command failures and tells the caller when to switch to an HTTP fallback.
 * recordFailure raises the counter only for errors that isBleFailure classifies as BLE problems,
 * and resetFailedAttempts sets it back to zero. Fallback is signalled only when the count has
 * reached maxFailedAttempts while both connectivity and the HTTP_FALLBACK_IN_RENTAL feature are
 * on. Those two flags are fed by subscriptions that onForeground adds to disposables, and
 * onBackground calls disposables.e().
 */
package com.prironia.trip.garrario.bmw.service

import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.lifecycle.ForegroundListener
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.network.NetworkConnectivityProvider
import sysalio.velbetia.sdk.toggle.FeatureTogglesProvider
import sysalio.velbetia.sdk.y40.a
import com.prironia.rental.data.BleTimeoutExceptionBmw
import com.prironia.rental.data.CommandExecutionFailedExceptionBmw
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.toggle.data.Feature
import com.prironia.utils.LogScope
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import de.sysalio.odm.techonlysdk.internal.exception.BLECallFailedException

class FailedBleAttemptHandler(
    private val networkConnectivityProvider: sysalio.velbetia.sdk.k30.a<NetworkConnectivityProvider>,
    private val featureTogglesProvider: sysalio.velbetia.sdk.k30.a<FeatureTogglesProvider>,
) : ForegroundListener {

    private var maxFailedAttempts = 2
    private var failedAttempts: Int = 0
    /**
     * Both flags start false, so no fallback is signalled before onForeground has subscribed and
     * values have arrived.
     */
    private var isConnected: Boolean = false
    private var isFallbackEnabled: Boolean = false
    private val disposables = sysalio.velbetia.sdk.j40.a()

    private fun shouldUseFallback(): Boolean = isConnected && isFallbackEnabled

    /**
     * Every change, including a reset to zero, is logged at warn level.
     */
    private fun setFailedAttempts(newValue: Int) {
        Logger.warn(LogScope.BMW_SDK_CLIENT, "Failed BLE attempts: $newValue")
        failedAttempts = newValue
    }

    private fun subscribeToConnectivity(): b {
        return networkConnectivityProvider.get().observeConnectivity().subscribeObservableStrictly { isConnected ->
            this.isConnected = isConnected
        }
    }

    private fun subscribeToFeatureToggle(): b {
        return featureTogglesProvider
            .get()
            .observeEnabledFeatures()
            .E0 { it.contains(Feature.HTTP_FALLBACK_IN_RENTAL) }
            .subscribeObservableStrictly { isFallbackEnabled = it }
    }

    fun resetFailedAttempts() {
        setFailedAttempts(0)
    }

    /**
     * This function is used to record a failed BLE attempt.
     *
     * If the attempt was due to a BLE failure and the number of failed attempts has reached the allowed maximum
     * and fallback is available, it returns `true`, `false` otherwise.
     *
     * @param error The error caused by the failed attempt.
     * @return `true` if fallback should now be used, `false` otherwise.
     */
    fun recordFailure(error: Throwable): Boolean {
        val isBleFailure = error.isBleFailure()
        if (isBleFailure) {
            setFailedAttempts(failedAttempts + 1)
            // With the limit of 2, the first BLE failure gives count 1 and false, and the second
            // gives 2 and true if fallback is available. The count is not reset here, so later BLE
            // failures keep returning true while fallback stays available.
            if (failedAttempts >= maxFailedAttempts && shouldUseFallback()) return true
        }
        return false
    }

    override fun onBackground() {
        disposables.e()
    }

    override fun onForeground() {
        disposables.a(subscribeToFeatureToggle())
        disposables.a(subscribeToConnectivity())
    }

    companion object {
        fun Throwable.isBleFailure(): Boolean {
            val isTimeout = this is BleTimeoutExceptionBmw

            // The list comparison needs exactly one failed command with this result; a map with
            // two entries, or any other result, does not count.
            val isSentWithoutAcknowledge = this is CommandExecutionFailedExceptionBmw &&
                failedCommandsResultsMap.values.toList() == listOf(VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE)

            // Happens when vehicle disconnects during command execution
            val isConnectionDropped = this is CommandExecutionFailedExceptionBmw &&
                failedCommandsResultsMap.values.toList() == listOf(VehicleActionResult.BLUETOOTH_CONNECTION_DROPPED)

            val isBleCallFailed = this is BLECallFailedException

            return isTimeout || isSentWithoutAcknowledge || isConnectionDropped || isBleCallFailed
        }
    }
}
