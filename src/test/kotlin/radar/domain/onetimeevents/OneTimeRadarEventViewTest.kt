/*
 * Boots the whole app against a local REST server that serves files from a temporary folder, and
 * opens the main screen. It then hands the map view a GoogleMap built on delegates that report a
 * fixed city area and capture the long press listener. The test presses the map again and again
 * until the focus stream carries a locally created radar, and gives up after a minute.
 */
package radar.domain.onetimeevents

import activity.MainActivity
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import app.injection2.ComponentHolder
import app.map.MapController
import application.inStandInCity
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzar
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import map.MapView
import map.focus.RadarSelected
import map.instance
import map.panel.ui.gasstation.GasStationPanel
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

/** The main screen's one-time radar events: a radar that a long press on the map creates is focused on the map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OneTimeRadarEventViewTest {
    /**
     * Holds the files that the REST server serves; JUnit deletes it after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `a new radar is focused on the map`() {
        // Writes the city data, with a vehicle of the given id, into the served files.
        folder.root.writeCityWithVehicle("WBY0000000000007")
        // The current city's feature toggles enable the radar.
        folder.root.resolve("rest/GET/app/rental/appdata/v1/external/featuretoggles.json").writeText("[\"RADAR\"]")
        // The server starts before any app code runs and is stopped in the finally block, whatever
        // the test's outcome.
        val rest = whenPortFree { RestStandIn(folder.root).start() }
        try {
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            inStandInCity(context)
            startApplication()
            // Submits an empty task and blocks on its result, so the screen starts only after the
            // startup executor has reached that task.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val map = screen.findViewById<MapView>(feature.main.R.id.map)!!
            // The Maps SDK's map, which Google's renderer backs on a device: here one that shows the city
            // and keeps its long press listener.
            var longPresses: zzar? = null
            // The visible region spans latitude 48.0 to 48.2 and longitude 11.4 to 11.6, and its
            // center is the press point 48.1, 11.5.
            val city = LatLngBounds(LatLng(48.0, 11.4), LatLng(48.2, 11.6))
            // Each delegate answers by the called method's name; every other call answers null.
            map.mapPresenters.onMapReady(MapController(GoogleMap(instance<IGoogleMapDelegate> { name, args ->
                when (name) {
                    "setOnMapLongClickListener" -> { longPresses = args[0] as zzar; null }
                    "getUiSettings" -> instance<IUiSettingsDelegate> { _, _ -> null }
                    "getProjection" -> instance<IProjectionDelegate> { _, _ ->
                        VisibleRegion(city.southwest, LatLng(48.0, 11.6), LatLng(48.2, 11.4), city.northeast, city)
                    }
                    "getCameraPosition" -> CameraPosition(city.center, 15f, 0f, 0f)
                    else -> null
                }
            })))
            // single() fails the test unless exactly one gas station panel is attached; its focus
            // interactor is the one the map uses.
            val focus = (map.getChildAt(0) as ViewGroup).children.filterIsInstance<GasStationPanel>().single().focusChangeInteractor
            // Records every focus change from here on, so a radar selection is found even if later
            // changes follow it.
            val changes = focus.getFocusChanges().test()
            // Only a selected radar with its local flag set counts.
            fun focusedRadar() = changes.values().filterIsInstance<RadarSelected>().any { it.radar.local }

            // A long press makes a radar there once the city's toggles have come (a press before they come makes none).
            val end = System.currentTimeMillis() + 60_000
            while (!focusedRadar() && System.currentTimeMillis() < end) {
                // Calls the captured listener the way the map would on a long press at the city
                // center; this throws if no listener was set.
                longPresses!!.zzb(LatLng(48.1, 11.5))
                // About one second per press: 50 rounds of draining the main looper and sleeping
                // 20 ms, which gives background work such as the toggle request time to finish.
                repeat(50) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }
            // On failure, the message lists every focus change seen.
            assertTrue(changes.values().toString(), focusedRadar())
        } finally {
            rest.stop()
        }
    }
}
