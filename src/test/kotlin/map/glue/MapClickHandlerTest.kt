/*
 * Checks that a tap on the main screen's map clears whatever the map has in focus. The main
 * screen's map view gets a GoogleMap whose delegate keeps the tap listener the program registers.
 * The test then sets a rental station focus through the gas station panel's focus interactor,
 * waits until that focus is seen, sends a tap through the kept listener and waits for NoFocus.
 */
package map.glue

import activity.MainActivity
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import app.map.MapController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.model.LatLng
import location.Region
import location.countries.Country
import map.MapView
import map.focus.NoFocus
import map.focus.RentalStationSelected
import map.instance
import map.panel.ui.gasstation.GasStationPanel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import provider.stations.data.RentalStation

@RunWith(RobolectricTestRunner::class)
class MapClickHandlerTest {

    @Test
    fun `a tap on the main screen's map drops the map's focus`() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val map = screen.findViewById<MapView>(feature.main.R.id.map)!!
        // The Maps SDK's map, which Google's renderer backs on a device: here one that keeps its tap listener.
        var taps: zzan? = null
        // onMapReady is where the listener is handed over; taps stays null until then, and the !!
        // on the tap line needs it set. getUiSettings answers with a delegate whose calls all
        // return null.
        map.mapPresenters.onMapReady(MapController(GoogleMap(instance<IGoogleMapDelegate> { name, args ->
            when (name) {
                "setOnMapClickListener" -> { taps = args[0] as zzan; null }
                "getUiSettings" -> instance<IUiSettingsDelegate> { _, _ -> null }
                else -> null
            }
        })))
        // single() fails unless the map view's first child holds exactly one GasStationPanel.
        val focus = (map.getChildAt(0) as ViewGroup).children.filterIsInstance<GasStationPanel>().single().focusChangeInteractor
        val changes = focus.getFocusChanges().test()
        val station = RentalStation(
            id = "s-1", name = "Main Station", address = "Station Square 1", location = "Level -1",
            latLng = LatLng(48.14, 11.56), locationId = 7L, country = Country("DE", "EUR", Region.EU),
        )
        // The focus is followed on the computation threads.
        fun lastFocusWithin20s(expected: Any) {
            val end = System.currentTimeMillis() + 20_000
            // Each round runs queued main-looper work, so main-thread steps can progress; a
            // timeout shows up as the assertion's mismatch.
            while (changes.values().lastOrNull() != expected && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(expected, changes.values().lastOrNull())
        }
        focus.setFocus(RentalStationSelected(station))
        lastFocusWithin20s(RentalStationSelected(station))

        // Sends a tap at a point through the registered listener, as the SDK does on a user's tap.
        taps!!.zzb(LatLng(48.1, 11.5))

        lastFocusWithin20s(NoFocus)
    }
}
