/*
 * Drives the rental station panel on the main screen. A rental station is set as the program's
 * focus through the interactor that the gas station panel exposes, and the test polls until the
 * panel's label shows the station's name. Clicking the info card must start the details activity
 * with the station as the intent's only extra. Hiding the panel must then turn the focus into
 * NoFocus, observed through a subscription made before the hide.
 */
package map.panel.ui.altaVan.ui

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import application.onMainScreenInStandInCity
import application.idleUntil
import application.writeCityWithVehicle
import com.google.android.gms.maps.model.LatLng
import location.Region
import location.countries.Country
import map.focus.NoFocus
import map.focus.RentalStationSelected
import map.panel.ui.gasstation.GasStationPanel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import provider.stations.data.RentalStation

/** The map's rental station panel on the main screen: its info card opens the station's details; hiding it drops the station's focus. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RentalStationPanelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `a rental station focused on the map shows its panel, whose info card opens the station's details, and hiding it drops the focus`() {
        // The rule's folder is emptied and deleted after the test; it is the data directory that
        // the main screen's setup below is given.
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        onMainScreenInStandInCity(data) { _, screen ->
            val panels = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            // single() fails the test if the panel container holds no rental station panel or more
            // than one.
            val panel = panels.children.filterIsInstance<RentalStationPanel>().single()
            val station = RentalStation(
                id = "s-1", name = "Main Station", address = "Station Square 1", location = "Level -1",
                latLng = LatLng(48.14, 11.56), locationId = 7L, country = Country("DE", "EUR", Region.EU),
            )

            // The map's selection goes through the program's focus.
            val focus = panels.children.filterIsInstance<GasStationPanel>().single().focusChangeInteractor
            focus.setFocus(RentalStationSelected(station))
            val name = panel.findViewById<TextView>(feature.map.panel.R.id.rental_label)!!
            // Polls for up to 30 s. Each pass runs the main looper's queued tasks, then sleeps 20
            // ms so work on other threads can post its results. The loop never fails by itself;
            // the assert after it reports a timeout.
            val deadline = System.currentTimeMillis() + 30_000
            while (name.text.toString() != "Main Station" && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("Main Station", name.text.toString())

            panel.findViewById<ViewGroup>(feature.map.panel.R.id.rental_station_info_card)!!.performClick()
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(RentalStationDetailsActivity::class.java.name, opened.component?.className)
            // keySet().single() fails if the intent carries more than one extra, and the
            // comparison relies on RentalStation's equals.
            assertEquals(station, opened.extras!!.let { it.get(it.keySet().single()) })

            // The panel's hidden state reaches the map's focus through the panels' one state.
            val focusChanges = focus.getFocusChanges().test()
            // The focus changes are recorded from before hide(), so the change that hiding causes
            // reaches the test observer.
            panel.hide()
            // lastOrNull allows for an empty record or one that still ends with the rental
            // station's focus until the change arrives.
            idleUntil { focusChanges.values().lastOrNull() == NoFocus }
            assertEquals(NoFocus, focusChanges.values().last())
        }
    }
}
