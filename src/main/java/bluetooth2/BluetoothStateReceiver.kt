/*
 * Forwards Bluetooth adapter state-change broadcasts to a callback given at construction; the
 * receiver does not read the new state itself.
 */
package bluetooth2

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BluetoothStateReceiver(
    private val onBluetoothStateChangedListener: () -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored, so the listener fires only for adapter state changes.
        if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            onBluetoothStateChangedListener()
        }
    }
}
