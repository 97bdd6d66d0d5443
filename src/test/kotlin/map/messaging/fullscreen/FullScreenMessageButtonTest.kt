package map.messaging.fullscreen

import activity.NoPlayServicesActivity
import android.view.View
import map.messaging.fullscreen.domain.FullScreenAction
import model.FullScreenMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullScreenMessageButtonTest {

    @Test
    fun `an outage to show full screen shows the button and opens the outage screen with the message, hiding hides it`() {
        // The button on one of the app's screens (its place, the main screen's map, is not in the build yet).
        val host = Robolectric.buildActivity(NoPlayServicesActivity::class.java, NoPlayServicesActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val button = FullScreenMessageButton(host)
        val message = FullScreenMessage(7, "Berlin", "No rentals", "The service is down", "o1", outage = true)

        button.updateState(FullScreenAction.ShowFullScreen(message))
        assertEquals(View.VISIBLE, button.visibility)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(OutageMessageActivity::class.java.name, opened.component!!.className)
        assertEquals(message, opened.getParcelableExtra("outage_message_extra", FullScreenMessage::class.java))

        button.updateState(FullScreenAction.Hide)
        assertEquals(View.GONE, button.visibility)
    }
}
