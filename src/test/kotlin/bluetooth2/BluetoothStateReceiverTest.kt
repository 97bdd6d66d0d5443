/*
 * Registers a `BluetoothStateReceiver`, whose listener counts its calls, for both the Bluetooth
 * state action and the location providers action, then sends only the latter. The count staying at
 * zero shows that the receiver checks the action itself rather than relying on its intent filter
 * alone.
 */
package bluetooth2

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BluetoothStateReceiverTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Incremented by the listener; it is the only thing the test observes.
     */
    private var changes = 0

    // The job itself is tested through the view that registers it (PeldeDexMessageViewTest).
    private val receiver = BluetoothStateReceiver { changes++ }

    private fun broadcast(action: String) {
        // Every broadcast carries `STATE_OFF`, so only the action differs between cases. The idle
        // delivers the broadcast on the main looper; without it the assertion would run before
        // delivery.
        context.sendBroadcast(Intent(action).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `other actions the receiver is registered for do not reach the listener`() {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        context.registerReceiver(receiver, filter)

        broadcast(LocationManager.PROVIDERS_CHANGED_ACTION)
        assertEquals(0, changes)
    }
}
