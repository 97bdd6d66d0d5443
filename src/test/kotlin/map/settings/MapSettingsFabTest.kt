/*
 * Starts the REST server with a city holding one vehicle, logs the user in, starts the application
 * and opens the main screen. It then sets a zoomed-in viewport, moves the driver state to a trip,
 * and checks the map settings button's visibility, its place above the locate-me button and the
 * dialog its click opens. Every UI wait goes through the local idleUntil, which advances the main
 * looper. The server is stopped in a finally block, so a failed assert does not leave it running.
 */
package map.settings

import activity.MainActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.injection2.ComponentHolder
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import cow.driver.incoming.DriverState
import di.component.DaggerApplicationComponent
import map.ui.LocateMeButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The map settings button on the main screen: shown in a rental on a zoomed-in map, its tap opens the map settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapSettingsFabTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Polls for up to 30 seconds. Each round advances the main looper's clock by 20 ms and then
     * sleeps 20 ms, so both delayed posts and background threads can progress. On timeout it
     * returns without failing, which leaves the following assert to fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun `the map settings button shows in a rental and opens the map settings`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            loggedInOnValidatedNetwork(RuntimeEnvironment.getApplication())
            startApplication()
            // Waits for an empty task on the startup executor, so the screen is built only after
            // the executor has reached that task.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val root = ComponentHolder.root as DaggerApplicationComponent
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The map container's first child holds the map's buttons; exactly one of them must be
            // a MapSettingsFab, or single throws.
            val buttons = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            val fab = buttons.children.filterIsInstance<MapSettingsFab>().single()
            // The map's camera reports its viewport (Google's map, not here): zoomed in on the city.
            val center = LatLng(48.1, 11.5)
            // A zero-size bounds at the centre with zoom 15, as the camera would report it for the
            // zoomed-in map.
            root.mapViewport.update(LatLngBounds(center, center), center, 15f)

            // Outside a rental the button is hidden; the driver's rental shows it.
            idleUntil { fab.visibility != View.VISIBLE }
            // The wait above ends on any non-visible state; the assert then requires GONE in
            // particular, not INVISIBLE.
            assertEquals(View.GONE, fab.visibility)
            root.cowDriverStateRepository.onDriverStateChanged(DriverState.TRIP)
            idleUntil { fab.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, fab.visibility)
            // Their behaviors stack the map's buttons: locate-me over the bottom toolbar, this one over locate-me.
            val locateMe = buttons.children.filterIsInstance<LocateMeButton>().single()
            // Locate-me must be lifted above the bottom toolbar, so its translation is negative.
            assertTrue(locateMe.translationY < 0)
            // Both sides add translationY to the laid-out edge, so the check compares where the
            // views are drawn; on failure, the message shows both values.
            assertTrue("${fab.bottom + fab.translationY} > ${locateMe.top + locateMe.translationY}", fab.bottom + fab.translationY <= locateMe.top + locateMe.translationY)

            fab.performClick()
            idleUntil { ShadowDialog.getLatestDialog() is MapSettingsDialog }
            // The dialog is waited for above because it is shown through the looper after the
            // click.
            assertTrue(ShadowDialog.getLatestDialog() is MapSettingsDialog)
        } finally {
            rest.stop()
        }
    }
}
