/*
 * Checks that choosing send on the end of rental survey screen switches it to its loading state
 * without showing the error view. The screen is started from its intent and the main looper is
 * drained before the item is selected. No rating is set first.
 */
package survey.ui

import android.os.Looper
import android.view.View
import com.example.mobility.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The end of rental survey while its rating is being sent. */
@RunWith(RobolectricTestRunner::class)
class SyveFenSurveySubmitTest {

    @Test
    fun `sending the rating shows the loading view, not the error`() {
        val intent = SyveFenSurveyActivity.createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(SyveFenSurveyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The item goes straight to the handler, so this doesn't depend on the menu item being
        // enabled. The assertions follow without draining the looper, so the handler must show the
        // loading view before it returns.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_submit))

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.loading_view)!!.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.error_view)!!.visibility)
    }
}
