package bluetooth2

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Looper
import activity.HelpActivity
import app.di3.ActivityModule
import app.injection2.ComponentHolder
import org.robolectric.Robolectric
import trip.ui.peldeDexMessages.PeldeDexMessageView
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
    fun `the rental message line listens to the Bluetooth state while its screen is started`() {
        ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
        val screen = Robolectric.buildActivity(HelpActivity::class.java).create()
        // The screen's activity component, as an injected screen makes it before its views inflate;
        // the line is created and injected as the rental actions' layout creates it.
        screen.get().tag = ComponentHolder.root.activityComponentFactory.create(ActivityModule(screen.get()))
        screen.get().setContentView(PeldeDexMessageView(screen.get(), Robolectric.buildAttributeSet().build()))
        screen.start()
        fun bluetoothReceivers() = shadowOf(context).registeredReceivers.filter {
            it.broadcastReceiver is BluetoothStateReceiver && it.intentFilter.hasAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        assertEquals(1, bluetoothReceivers().size)

        // The state change refreshes the rental preconditions that the line's interactor checks.
        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED)

        screen.stop()
        assertEquals(0, bluetoothReceivers().size)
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
