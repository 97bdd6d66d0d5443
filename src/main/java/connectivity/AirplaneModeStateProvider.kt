/*
 * Exposes airplane mode as a Boolean stream. The relay is seeded from the system setting at
 * construction and then updated by a receiver for ACTION_AIRPLANE_MODE_CHANGED. New subscribers
 * get the latest value at once, and repeated values are dropped.
 */
package connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton

@Singleton
class AirplaneModeStateProvider(context: Context) {

    private val airplaneModeRelay = BehaviorRelay.createDefault(context.isAirplaneModeOn())

    val airplaneModeState: Observable<Boolean> = airplaneModeRelay.distinctUntilChanged()

    private companion object {}

    init {
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The "state" extra carries the new mode, and a missing extra counts as off.
                    airplaneModeRelay.accept(intent.getBooleanExtra("state", false))
                }
            },
            IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        )
    }

    /**
     * Any nonzero setting counts as on, and an absent setting defaults to 0, meaning off.
     */
    private fun Context.isAirplaneModeOn(): Boolean = Settings.System.getInt(
        contentResolver,
        Settings.Global.AIRPLANE_MODE_ON,
        0
    ) != 0
}
