/*
 * Builds the rental station details screen from the intent that the activity's own createIntent
 * makes for one station, then checks what it shows. The station's address must be the visible
 * header title and its name the footer title. The station's name and location must also appear
 * among the screen's texts, found by walking the whole window's view tree, so the condition
 * sentences are matched without knowing their view ids.
 */
package map.panel.ui.altaVan.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import location.Region
import location.countries.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.stations.data.RentalStation

/**
 * A rental station's details, with the intent that the station panel's info card sends.
 */
@RunWith(RobolectricTestRunner::class)
class RentalStationDetailsActivityTest {

    @Test
    fun `the details show the station's address, name and conditions`() {
        val application = RuntimeEnvironment.getApplication()
        val station = RentalStation(
            id = "s-1", name = "Main Station", address = "Station Square 1", location = "Level -1",
            latLng = LatLng(48.14, 11.56), locationId = 7L, country = Country("DE", "EUR", Region.EU),
        )

        // setup() takes the activity through creation to a resumed, visible state, so its views
        // are bound before any lookup.
        val screen = Robolectric.buildActivity(
            RentalStationDetailsActivity::class.java, RentalStationDetailsActivity.createIntent(application, station),
        ).setup().get()

        val header = screen.findViewById<TextView>(feature.map.panel.R.id.header_title)!!
        assertEquals("Station Square 1", header.text.toString())
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals("Main Station", screen.findViewById<TextView>(feature.map.panel.R.id.footer_title)!!.text.toString())

        val texts = textsOf(screen.window.decorView)
        // The collected list is the failure message, so a changed wording shows every text that
        // was found.
        assertTrue(texts.toString(), "Pick up and return the vehicle at Main Station" in texts)
        assertTrue(texts.toString(), "The station is at Level -1" in texts)
    }

    /**
     * Depth-first in child order: a group adds only its children's texts, a TextView its own text,
     * and any other view nothing. Buttons are TextViews and so are included.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
