/*
 * Logs the user in, starts the application, opens the main screen, and checks that its bottom
 * toolbar takes the height of the bottom toolbar dimension resource. The toolbar is found by
 * walking the whole view tree from the window's decor view, and the test waits for that height
 * before asserting.
 */
package map.ui.bottomToolbar

import activity.MainActivity
import android.view.View
import android.view.ViewGroup
import application.idleUntil
import application.loggedInOnValidatedNetwork
import application.startApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomToolbarTest {

    /**
     * Lazily yields the view itself, then each child's descendants depth-first; a view that is not
     * a group ends the recursion.
     */
    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).descendants() } } ?: emptySequence())

    @Test
    fun `the main screen's bottom toolbar shows while the logged-in user may rent`() {
        // A logged-in user, no current city yet, not in a rental.
        val context = RuntimeEnvironment.getApplication()
        loggedInOnValidatedNetwork(context)
        startApplication()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // first takes the first toolbar in depth-first order and throws if the tree has none.
        val toolbar = screen.window.decorView.descendants().filterIsInstance<BottomToolbar>().first()
        // The dimension is read in pixels, the unit that layout params hold, so it can be compared
        // with the toolbar's height directly.
        val height = context.resources.getDimensionPixelSize(feature.map.ui.R.dimen.bottom_toolbar_height)
        // the login state is read from the storage on its own thread
        idleUntil { toolbar.layoutParams.height == height }

        assertEquals(height, toolbar.layoutParams.height)
    }
}
