package radar.push

import activity.MainActivity
import android.content.Intent
import android.os.Looper
import app.injection2.ComponentHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.VehicleFound

@RunWith(RobolectricTestRunner::class)
class ServerRadarResultTest {

    @Test
    fun `a radar's found vehicle broadcast while the main screen is shown opens the vehicle on it`() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ids = ComponentHolder.root.appIdentifiers
        val found = VehicleFound("radar-1", "WBY0000000000001", 48.1, 11.5, "munich", 1, "i3")

        screen.sendOrderedBroadcast(Intent(ids.INTENT_ACTION_RADAR).putExtra(ids.EXTRA_RADAR, found), ids.PERMISSION_BROADCAST)
        shadowOf(Looper.getMainLooper()).idle()

        val opened = generateSequence { shadowOf(screen).nextStartedActivity }.toList()
        assertTrue(opened.toString(), opened.any {
            it.component?.className == MainActivity::class.java.name && it.action == ids.INTENT_ACTION_SHOW_VEHICLE
        })
    }
}
