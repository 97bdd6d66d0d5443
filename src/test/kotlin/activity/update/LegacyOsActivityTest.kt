/*
 * Starts LegacyOsActivity from its own intent and checks that the content view's first child is a
 * TextView holding exactly the legacy OS message.
 */
package activity.update

import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LegacyOsActivityTest {

    @Test
    fun `the legacy OS screen shows that the Android version is no longer supported`() {
        val screen = Robolectric.buildActivity(LegacyOsActivity::class.java, LegacyOsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        // The cast throws ClassCastException if the content root's first child is not a TextView,
        // so wrapping the text in a layout breaks this test.
        val text = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
        assertEquals(screen.getString(feature.update.R.string.legacy_os_message), text.text.toString())
    }
}
