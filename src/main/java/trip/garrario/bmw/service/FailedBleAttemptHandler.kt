/*
 * Counts BLE-type failures passed to recordFailure and reports when the count reaches
 * maxFailedAttempts while the network is marked connected. A subscription to the
 * EnabledStateSource feeds the connected flag, and that subscription exists only between
 * onForeground and onBackground. The count drops back only through resetFailedAttempts.
 */
package trip.garrario.bmw.service

import androidUtils.LogScope
import javax.inject.Singleton
import app.config.EnabledStateSource
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import de.sysalio.odm.techonlysdk.internal.exception.BLECallFailedException
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import lifecycle.AppLifecycleListener
import app.logging3.Logger2
import rental.data.BleTimeoutExceptionBmw
import rental.data.CommandExecutionFailedExceptionBmw
import rx.observers.subscribeStrictly

@Singleton
class FailedBleAttemptHandler constructor(
    private val networkConnectivityProvider: Lazy<EnabledStateSource>,
) : AppLifecycleListener {

    private var failedAttempts: Int = 0
    /**
     * Starts false, so recordFailure cannot return true until the source has emitted true after
     * onForeground; after onBackground the flag keeps its last value.
     */
    private var connected: Boolean = false
    /**
     * With 2, the first BLE failure leaves the count at 1 and returns false, and the second
     * returns true if connected.
     */
    private var maxFailedAttempts: Int = 2
    private val connectivityDisposables: CompositeDisposable = CompositeDisposable()

    private fun updateFailedAttempts(value: Int) {
        Logger2.warning(LogScope.BMW_SDK_CLIENT, "Failed BLE attempts: $value")
        failedAttempts = value
    }

    private fun subscribeToConnectivity(): Disposable =
        networkConnectivityProvider.get().enabledState().subscribeStrictly { connected = it }


    fun resetFailedAttempts() = updateFailedAttempts(0)

    // True once the BLE failure limit is reached while the network is available
    fun recordFailure(error: Throwable): Boolean {
        if (error.isBleFailure()) {
            updateFailedAttempts(failedAttempts + 1)
            // Failures are counted even while disconnected. Because the test is >=, every further
            // BLE failure also returns true until a reset.
            if (failedAttempts >= maxFailedAttempts && connected) {
                return true
            }
        }
        return false
    }

    override fun onBackground() {
        connectivityDisposables.clear()
    }

    override fun onForeground() {
        connectivityDisposables += subscribeToConnectivity()
    }

    companion object FailedBleAttemptHandlerCompanion {
        fun Throwable.isBleFailure(): Boolean {
            val isTimeout = this is BleTimeoutExceptionBmw
            val isCommandFailed = this is CommandExecutionFailedExceptionBmw
            // Counts only when every value in the map is that one result. For example, {a:
            // SENT_WITHOUT_ACKNOWLEDGE, b: BLUETOOTH_CONNECTION_DROPPED} gives a two-element set
            // and matches neither check, and an empty map matches nothing.
            val sentWithoutAcknowledge = isCommandFailed &&
                    (this as CommandExecutionFailedExceptionBmw).failedCommandsResultsMap.values.toSet() ==
                    setOf(VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE)
            val droppedConnection = isCommandFailed &&
                    (this as CommandExecutionFailedExceptionBmw).failedCommandsResultsMap.values.toSet() ==
                    setOf(VehicleActionResult.BLUETOOTH_CONNECTION_DROPPED)
            val isBleCallFailed = this is BLECallFailedException
            return isTimeout || sentWithoutAcknowledge || droppedConnection || isBleCallFailed
        }
    }
}
