/*
 * Checks the full screen message flow on the main screen for a city with one outage message. The
 * city and the message are written to the temporary folder and served by RestStandIn. The program
 * is started for a logged-in user, the main screen is built, and the viewport is set zoomed in on
 * the city. The test waits until OutageMessageActivity has been started with the message and the
 * map's button is visible. It then taps the button and expects the same message to open again.
 */
package map.messaging.fullscreen

import activity.MainActivity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.injection2.ComponentHolder
import application.idleUntil
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import di.component.DaggerApplicationComponent
import model.FullScreenMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The map's full screen message button on the main screen: the current city's messages from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FullScreenMessageButtonTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `the city's outage message opens full screen once, then the map's button shows it and its tap opens it again`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        data.resolve("rest/GET/app/messages.json").writeText(
            """[{"_id":"o1","city":{"locationName":"City","locationId":1},"title":"No rentals","message":"The service is down","outage":true}]""",
        )
        // The REST server is stopped in the finally block whether or not an assertion fails.
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            loggedInOnValidatedNetwork(RuntimeEnvironment.getApplication())
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The map's camera reports its viewport (Google's map, not here): zoomed in on the city.
            val center = LatLng(48.1, 11.5)
            (ComponentHolder.root as DaggerApplicationComponent).mapViewport.update(LatLngBounds(center, center), center, 15f)

            // single fails unless the map view's first child holds exactly one
            // FullScreenMessageButton.
            val buttons = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            val button = buttons.children.filterIsInstance<FullScreenMessageButton>().single()
            // These values must equal the message parsed from the messages file: location 1, City,
            // its title, its text, id o1, outage.
            val message = FullScreenMessage(1, "City", "No rentals", "The service is down", "o1", outage = true)
            // Reads started-activity intents until one targets OutageMessageActivity; every intent
            // read on the way is consumed.
            fun outageOpened(): Intent? = generateSequence { shadowOf(screen).nextStartedActivity }
                .firstOrNull { it.component?.className == OutageMessageActivity::class.java.name }

            var opened: Intent? = null
            // The first outage intent found is kept across rounds, because each call consumes what
            // it reads; the wait goes on until the button is visible as well.
            idleUntil { opened = opened ?: outageOpened(); opened != null && button.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, button.visibility)
            assertEquals(message, opened?.getParcelableExtra("outage_message_extra", FullScreenMessage::class.java))

            button.performClick()
            var reopened: Intent? = null
            // reopened starts as null, so only an intent started after the tap counts.
            idleUntil { reopened = reopened ?: outageOpened(); reopened != null }
            assertEquals(message, reopened?.getParcelableExtra("outage_message_extra", FullScreenMessage::class.java))
        } finally {
            rest.stop()
        }
    }
}
