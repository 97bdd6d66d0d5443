/*
 * Checks the first state of the end of rental survey screen for a logged-out user, and how its
 * send menu item follows the rating bar. The activity is built from its own intent, and the main
 * looper is drained before any view is read, so work the screen posted has run.
 */
package survey.ui

import android.os.Looper
import android.view.View
import android.widget.RatingBar
import com.example.mobility.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu

/** The end of rental survey, started with its intent (no screen in the tree opens it). */
@RunWith(RobolectricTestRunner::class)
class SyveFenSurveyActivityTest {

    @Test
    fun `a logged-out user sees the rating form, whose send action waits for a rating of at least one star`() {
        val intent = SyveFenSurveyActivity.createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(SyveFenSurveyActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Each call builds a new menu and runs both menu callbacks, so the enabled state reflects
        // the screen's current rating and not an earlier menu.
        fun sendEnabled() = RoboMenu(screen).also { screen.onCreateOptionsMenu(it); screen.onPrepareOptionsMenu(it) }
            .findItem(R.id.action_submit).isEnabled

        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.home_button)!!.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_view)!!.visibility)
        assertFalse(sendEnabled())

        val ratingBar = screen.findViewById<RatingBar>(R.id.rating_bar)!!
        ratingBar.rating = 3f
        // A rating of 0 set after a rating of 3 reads back as one star, and that rating is enough
        // to enable sending.
        ratingBar.rating = 0f
        assertEquals(1f, ratingBar.rating)
        assertTrue(sendEnabled())
    }
}
