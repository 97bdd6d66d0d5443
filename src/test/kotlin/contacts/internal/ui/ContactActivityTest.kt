package contacts.internal.ui

import android.view.View
import app.injection2.ComponentHolder
import application.idleUntil
import feature.contacts.R
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The support screen, opened with Router's Support (the fueling error's support button). */
@RunWith(RobolectricTestRunner::class)
class ContactActivityTest {

    @Test
    fun `without a location or a current city the screen asks to choose a city`() {
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.Support)

        val screen = Robolectric.buildActivity(ContactActivity::class.java, intent).setup().get()
        val hint = screen.findViewById<View>(R.id.zoom_in_hint)!!
        val faq = screen.findViewById<View>(R.id.contact_faq)!!
        // the screen's state (no location, no city) comes from the app's other threads
        idleUntil { hint.visibility == View.VISIBLE && faq.visibility == View.GONE }

        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(View.GONE, faq.visibility)
    }
}
