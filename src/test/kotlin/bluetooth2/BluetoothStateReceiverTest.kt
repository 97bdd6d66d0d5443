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
    private var changes = 0

    // Registered as trip.ui.peldeDexMessages.PeldeDexMessageView does in onStart.
    private val receiver = BluetoothStateReceiver { changes++ }

    private fun broadcast(action: String) {
        context.sendBroadcast(Intent(action).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a Bluetooth adapter state broadcast reaches the listener`() {
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED)
        assertEquals(1, changes)

        context.unregisterReceiver(receiver)
        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED)
        assertEquals(1, changes)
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
