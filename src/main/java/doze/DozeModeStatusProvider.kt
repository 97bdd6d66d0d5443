package doze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import app.systemservices.powerManager
import io.reactivex.rxjava3.core.Observable

/**
 * Tells whether the device is in doze (idle) mode: the current state on subscription, then each
 * change the system broadcasts.
 */
@javax.inject.Singleton
class DozeModeStatusProvider(private val context: Context) {
    fun observeDozeMode(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                emitter.onNext(context.powerManager.isDeviceIdleMode)
            }
        }
        context.registerReceiver(receiver, IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED))
        emitter.setCancellable { context.unregisterReceiver(receiver) }
        emitter.onNext(context.powerManager.isDeviceIdleMode)
    }.distinctUntilChanged()
}
