package map.panel.ui.chargingStation

import activity.HelpActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.injection2.ComponentHolder
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.whenPortFree
import application.writeCityWithVehicle
import backend.RestStandIn
import com.google.android.gms.maps.model.LatLng
import di.component.activityComponent
import map.focus.ChargingStationSelected
import map.panel.ui.gasstation.GasStationPanel
import model.ChargingStation
import view.behavior.MarginBottomSheetBehavior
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
import java.time.Duration

/** The map's charging station panel, beside the gas station panel as the map screen's panels hold them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChargingStationPanelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `selecting a charging station on the map opens its panel with the station that the server gives`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        data.resolve("rest/GET/app/rental/digital-charging/v1/customer/stations/CS-7.json").apply { parentFile.mkdirs() }.writeText(
            """{"id":"CS-7","name":"Charging at the park","address":"Park street 2","city":"City",
            "coordinate":{"latitude":48.1,"longitude":11.5},"ports":[{"id":"P1","status":"AVAILABLE","type":"CCS","name":"Port 1"}]}""",
        )
        val rest = whenPortFree { RestStandIn(data).start() }
        try {
            loggedInOnValidatedNetwork(RuntimeEnvironment.getApplication())
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()

            // A screen of the program hosts the map's panels, created before the screen starts.
            val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
            val activity = controller.get()
            activity.activityComponent()
            val panels = CoordinatorLayout(activity)
            val gasStationPanel = GasStationPanel(activity)
            val panel = ChargingStationPanel(activity)
            for (view in listOf(gasStationPanel, panel)) {
                panels.addView(view, CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { behavior = MarginBottomSheetBehavior<View>(activity, null) })
            }
            activity.setContentView(panels)
            controller.start().resume().visible()

            // The map's selection goes through the program's focus, which stores the selected station.
            gasStationPanel.focusChangeInteractor.setFocus(ChargingStationSelected(ChargingStation("CS-7", LatLng(48.1, 11.5), true, 120f)))
            fun shown() = semanticsNodes(panel).flatMap(::texts)
            val deadline = System.currentTimeMillis() + 30_000
            while ("Charging at the park" !in shown() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.sleep(20)
            }

            assertTrue(shown().toString(), "Charging at the park" in shown() && "Park street 2" in shown().joinToString())
        } finally {
            rest.stop()
        }
    }
}
