/*
 * Checks that a RESERVABLE push that arrives while the main screen runs makes the app start the
 * main screen again with the show-vehicle action.
 */
package radar.push

import activity.MainActivity
import android.os.Looper
import app.injection2.ComponentHolder
import cloudmessaging.fcm.PushMessageDispatcher
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServerRadarResultTest {

    @Test
    fun `a radar's found vehicle push while the main screen is shown opens the vehicle on it`() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ids = ComponentHolder.root.appIdentifiers

        PushMessageDispatcher(screen.application).dispatch(RemoteMessage(mapOf("context" to "RESERVABLE", "body" to
            """{"_id":"radar-1","vin":"WBY0000000000001","latitude":48.1,"longitude":11.5,"locationAlias":"munich","locationId":1,"buildSeries":"i3"}""")))
        // Drains the main looper so the broadcast and the screen's reaction to it run.
        shadowOf(Looper.getMainLooper()).idle()

        // Takes the started intents one by one until the shadow returns null, so the order of any
        // other starts does not matter.
        val opened = generateSequence { shadowOf(screen).nextStartedActivity }.toList()
        // On failure, the message lists the intents that were started.
        assertTrue(opened.toString(), opened.any {
            it.component?.className == MainActivity::class.java.name && it.action == ids.INTENT_ACTION_SHOW_VEHICLE
        })
    }
}
