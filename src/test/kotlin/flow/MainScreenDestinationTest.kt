/*
 * Checks that the intent built for the request-logs destination targets the main screen, and that
 * starting the main screen with that intent shows a dialog carrying the request-logs title. The
 * activity is driven through setup and the main looper is drained. Then the view tree of every
 * dialog still showing is searched for the title text.
 */
package flow

import activity.MainActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.injection2.ComponentHolder
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenDestinationTest {

    @Test
    fun `the request logs notification's destination opens the main screen, which asks to send the logs`() {
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.RequestLogs)
        assertEquals(MainActivity::class.java.name, intent.component?.className)

        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Drains the main looper so that work the screen posts during setup runs before the
        // dialogs are read.
        shadowOf(Looper.getMainLooper()).idle()

        val title = RuntimeEnvironment.getApplication().getString(feature.deeplinks.R.string.request_logs_title)
        // Recursive walk: a TextView gives its own text, a ViewGroup gives the texts of all its
        // descendants in child order, and any other view gives nothing.
        fun View.texts(): List<CharSequence> = listOfNotNull((this as? TextView)?.text) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList())
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.javaClass.name to it.window!!.decorView.texts() }
        // The failure message is the list of dialog class names with their texts, so a miss shows
        // what was on screen.
        assertTrue(shown.toString(), shown.any { (_, texts) -> texts.any { it.toString() == title } })
    }
}
