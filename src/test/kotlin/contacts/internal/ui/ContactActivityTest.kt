package contacts.internal.ui

import android.os.Looper
import android.view.View
import app.injection2.ComponentHolder
import feature.contacts.R
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The support screen, opened with Router's Support (the fueling error's support button). */
@RunWith(RobolectricTestRunner::class)
class ContactActivityTest {

    @Test
    fun `without a location or a current city the screen asks to choose a city`() {
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.Support)

        val screen = Robolectric.buildActivity(ContactActivity::class.java, intent).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.zoom_in_hint)!!.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.contact_faq)!!.visibility)
    }
}
