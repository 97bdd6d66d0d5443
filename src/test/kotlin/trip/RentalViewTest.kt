package trip

import activity.MainActivity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.injection2.ComponentHolder
import application.idleUntil
import application.rentingHw43VehicleOffline
import application.startApplication
import application.whenPortFree
import application.writeCityWithoutCow
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import di.component.DaggerApplicationComponent
import map.focus.PeldeDexOpened
import map.panel.ui.gasstation.GasStationPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The main screen's trip card: while COW cannot be reached, it shows the rental kept for the offline trip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RentalViewTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `the trip card falls back to the offline trip when COW's connection attempts fail`() {
        folder.root.writeCityWithoutCow(ble = false)
        val rest = whenPortFree { RestStandIn(folder.root).start() }
        try {
            rentingHw43VehicleOffline(RuntimeEnvironment.getApplication())
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The map's camera shows the city (in the host the Maps SDK gives the map view no map).
            (ComponentHolder.root as DaggerApplicationComponent).mapViewport
                .update(LatLngBounds(LatLng(48.0, 11.4), LatLng(48.2, 11.6)), LatLng(48.1, 11.5), 15f)
            val card = screen.findViewById<RentalView>(feature.main.R.id.rentalView)!!

            // The screen's start connects COW; the attempt does not get through within 3 seconds, and
            // the card shows the rental kept for the offline trip: collapsed, then opened.
            idleUntil(60) { card.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, card.visibility)
            val panels = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            panels.children.filterIsInstance<GasStationPanel>().single().focusChangeInteractor.setFocus(PeldeDexOpened)
            idleUntil(30) { card.isExpanded() }
            assertTrue(card.isExpanded())
        } finally {
            rest.stop()
        }
    }
}
