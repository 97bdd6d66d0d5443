/*
 * Opens the main screen, clicks two map buttons found in its view tree, and checks from the
 * screen's shadow which activity each click starts. The activities that the start itself launched
 * are drained first, so each later nextStartedActivity returns the start made by that click.
 */
package map.ui.navigation

import activity.MainActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import map.panel.navigation.ui.NavigationOverlayActivity
import menu.main.ui.MenuActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapButtonsTest {

    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).descendants() } } ?: emptySequence())

    /**
     * Returns the first descendant of type T in depth-first order, the receiver included, and
     * throws if there is none.
     */
    private inline fun <reified T : View> View.find(): T = descendants().filterIsInstance<T>().first()

    @Test
    fun `the main screen's user menu button opens the menu, its navigation overlay button the overlay`() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the main looper's pending tasks, so that the start's posted work, and any activity
        // it launches, is done before the queue is drained.
        shadowOf(Looper.getMainLooper()).idle()
        val root = screen.window.decorView
        // The screens that the start opened (the location permission's request).
        generateSequence { shadowOf(screen).nextStartedActivity }.toList()

        root.find<UserMenuButton>().performClick()
        assertEquals(MenuActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // The click goes to the fab view inside the overlay button, not to the button itself.
        root.find<NavigationOverlayButton>().findViewById<View>(feature.map.ui.R.id.fab)!!.performClick()
        assertEquals(NavigationOverlayActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
