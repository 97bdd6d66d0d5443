/*
 * Broadcast receiver that runs the given callback on each location-providers-changed broadcast and
 * ignores every other action it receives.
 */
package bluetooth2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

class LocationStateReceiver(
    private val onLocationStateChangedListener: () -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            onLocationStateChangedListener()
        }
    }
}
