/*
 * Tracks whether the device is in Doze (idle) mode and publishes that state as a stream. The
 * constructor seeds a relay with the current idle flag, then registers a receiver that re-reads
 * the flag on each idle-mode broadcast and pushes it into the relay. Subscribers get the latest
 * value at once, then only real transitions. Each reading is also logged.
 */
package doze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import androidUtils.LogScope
import app.logging3.Logger2
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import app.systemservices.powerManager

@Singleton class DozeMonitor(context: Context) {
    private val powerManager = context.powerManager
    private val idleModeRelay = BehaviorRelay.createDefault(powerManager.isDeviceIdleMode())
    /**
     * Repeats are dropped; two broadcasts both reporting false emit false once.
     */
    val idleModeChanges: Observable<Boolean> = idleModeRelay.distinctUntilChanged()

    init {
        powerManager.logState()

        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    powerManager.logState()
                    // The state is read from PowerManager at delivery time, not taken from the
                    // intent.
                    idleModeRelay.accept(powerManager.isDeviceIdleMode())
                }
            },
            IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
        )
    }

    private companion object {
        /**
         * Logs whether the device is in Doze mode, in which the app's network capability is restricted.
         */
        private fun PowerManager.logState() {
            when {
                isDeviceIdleMode -> Logger2.debug(
                    LogScope.HTTP,
                    "App is in Doze mode. Network capability is restricted."
                )

                else -> Logger2.debug(
                    LogScope.HTTP,
                    "App is not in Doze mode. Network capability is in full again."
                )
            }
        }
    }
}
