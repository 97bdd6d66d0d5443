package map.panel.ui.chargingStation

import activity.MainActivity
import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import app.injection2.ComponentHolder
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLng
import map.focus.ChargingStationSelected
import map.panel.ui.gasstation.GasStationPanel
import model.ChargingStation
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
import payment.semanticsNodes
import payment.texts

/** The map's charging station panel on the main screen, with the station that the charging API gives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChargingStationPanelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `selecting a charging station on the map opens its panel with the station that the server gives`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        // The path under rest/GET ends in the id CS-7, the same id the focused station has below;
        // mkdirs creates the missing parent directories before the write.
        data.resolve("rest/GET/app/rental/digital-charging/v1/customer/stations/CS-7.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"id":"CS-7","name":"Charging at the park","address":"Park street 2","city":"City",
            "coordinate":{"latitude":48.1,"longitude":11.5},"ports":[{"id":"P1","status":"AVAILABLE","type":"CCS","name":"Port 1"}]}""",
        )
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            loggedInOnValidatedNetwork(RuntimeEnvironment.getApplication())
            startApplication()
            // This blocks on an empty task submitted to the startup executor, so the test goes on
            // only once the executor has run it.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The map view's first child holds the map's panels, among them the charging station
            // panel.
            val panels = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            val panel = panels.children.filterIsInstance<ChargingStationPanel>().single()

            // The map's selection goes through the program's focus, which stores the selected station.
            panels.children.filterIsInstance<GasStationPanel>().single().focusChangeInteractor
                .setFocus(ChargingStationSelected(ChargingStation("CS-7", LatLng(48.1, 11.5), true, 120f)))
            // The texts are collected anew on each call, because the panel's semantics change as
            // the station loads.
            fun shown() = semanticsNodes(panel).flatMap(::texts)
            val deadline = System.currentTimeMillis() + 30_000
            // Polls the main looper every 20 ms for up to 30 s until the name shows; the assert
            // below reports a timeout.
            while ("Charging at the park" !in shown() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            // The address is matched inside the joined text, so it passes even when it is only
            // part of a longer text node.
            assertTrue(shown().toString(), "Charging at the park" in shown() && "Park street 2" in shown().joinToString())
        } finally {
            rest.stop()
        }
    }
}
