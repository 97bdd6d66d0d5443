/*
 * Checks OutageMessageActivity opened with the intent from its createIntent. The title_text view
 * shows the title, and only the number after "Service desk:" becomes a clickable span. Clicking it
 * starts a view intent for the tel URI, and OK finishes the screen.
 */
package map.messaging.fullscreen

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import model.FullScreenMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutageMessageActivityTest {

    @Test
    fun `the outage message shows its title and text, its phone number dials and OK closes it`() {
        val message = FullScreenMessage(7, "Berlin", "No rentals", "Service desk: 0301234567", "o1", outage = true)
        val intent = OutageMessageActivity.createIntent(RuntimeEnvironment.getApplication(), message)
        val screen = Robolectric.buildActivity(OutageMessageActivity::class.java, intent).setup().get()

        assertEquals("No rentals", screen.findViewById<TextView>(feature.map.messaging.R.id.title_text)!!.text.toString())
        val text = screen.findViewById<RichLinksTextView>(feature.map.messaging.R.id.message_text)!!
        val spanned = text.text as Spanned
        // single fails unless the message text has exactly one clickable span, and that span must
        // start after the colon and the space.
        val link = spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single()
        assertEquals("0301234567", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString())

        // The started dial intent is read from the screen's shadow, which records activities
        // started from it.
        link.onClick(text)
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, dial.action)
        assertEquals(Uri.parse("tel:0301234567"), dial.data)

        screen.findViewById<TextView>(feature.map.messaging.R.id.ok_button)!!.performClick()
        // isFinishing is true once the OK button's click has called finish.
        assertTrue(screen.isFinishing)
    }
}
