/*
 * Opens NavigationOverlayActivity with the intent from its createIntent and checks that a click on
 * its filter button starts FiltersActivity.
 */
package map.panel.navigation.ui

import android.os.Looper
import android.view.View
import filter.ui.FiltersActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The navigation overlay, with the intent that the map's overlay button sends (the map screen is
 * not in the build).
 */
@RunWith(RobolectricTestRunner::class)
class NavigationOverlayActivityTest {

    @Test
    fun `the overlay's filter option opens the vehicle filters`() {
        val application = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(NavigationOverlayActivity::class.java, NavigationOverlayActivity.createIntent(application))
            .setup().get()
        // Idling the main looper after setup, and again after the click, runs posted tasks, so the
        // started activity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<View>(feature.map.panel.R.id.filter_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FiltersActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
