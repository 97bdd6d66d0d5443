package map.panel.ui.vehicle

import activity.MainActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import app.injection2.ComponentHolder
import application.firstWithin
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.withStandIns
import application.writeCityWithVehicle
import communication.serialization.internal.moshi
import di.component.DaggerApplicationComponent
import io.reactivex.rxjava3.schedulers.Schedulers
import location.cities.data.dto.ReenergizeThresholdsDto
import locationstorage.CurrentLocationStorage
import map.focus.VehicleSelected
import map.panel.ui.gasstation.GasStationPanel
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

/** The vehicle panel's charge tip on the main screen, on the city's re-energizing thresholds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleIncentiveTooltipTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `a focused electric vehicle below the city's charging threshold shows the tip instead of the swipe-up indicator, until it is closed`() {
        // The servers' data: one city whose electric vehicles are to be charged up to 90 %, and its vehicle at 80 %.
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        // readText() needs the file to exist already. Only the exact text "rewards":null is
        // replaced, and the rest of the file is written back unchanged.
        data.resolve("rest/GET/app/rental/appdata/v6/external/configurations.json").run {
            writeText(readText().replace("\"rewards\":null", "\"rewards\":{\"fuelingThreshold\":20,\"chargingThreshold\":90}"))
        }
        withStandIns(data) {
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            // Schedulers.trampoline() runs the storage's work on the calling thread, so
            // blockingAwait returns once the put has completed.
            val storage = ReactiveStorage(SharedPreferenceWrapper(context), moshi, Schedulers.trampoline())
            // The location is stored before startApplication, so it is in storage when the
            // application starts.
            CurrentLocationStorage(storage).completablePut(
                testVehicle().location.copy(
                    vserverMqttUri = "ssl://127.0.0.1:8883", isCustomerChargingAllowed = true, reenergizeThresholds = ReenergizeThresholdsDto(20, 90),
                ),
            ).blockingAwait()
            startApplication()
            // Blocks on an empty task in the startup executor, so the test goes on only after the
            // executor has run it.
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val root = ComponentHolder.root as DaggerApplicationComponent
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val panels = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            val panel = panels.children.filterIsInstance<VehiclePanel>().single()
            // descendants searches the panel's whole tree; each single() fails unless exactly one
            // tip and one indicator exist.
            val tip = panel.descendants.filterIsInstance<VehicleIncentiveTooltip>().single()
            val indicator = panel.descendants.filterIsInstance<VehiclePanelSwipeUpIndicator>().single()
            // firstWithin, given 30, takes the first non-empty vehicle list of the current city,
            // and single() requires that list to hold exactly one vehicle.
            val vehicle = firstWithin(30, root.currentCityVehicles.vehicles.filter { it.isNotEmpty() })!!.single()
            // Runs the main looper's queued tasks and sleeps 20 ms between checks. It gives up
            // after 30 s without failing, so the assertions that follow report the timeout.
            fun within30s(condition: () -> Boolean) {
                val deadline = System.currentTimeMillis() + 30_000
                while (!condition() && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
            }

            // The map's selection goes through the program's focus.
            panels.children.filterIsInstance<GasStationPanel>().single().focusChangeInteractor.setFocus(VehicleSelected(vehicle))
            // Both views are awaited in one condition, so neither is checked while only one of
            // them has changed.
            within30s { tip.visibility == View.VISIBLE && indicator.visibility == View.GONE }
            assertEquals(View.VISIBLE, tip.visibility)
            assertEquals(View.GONE, indicator.visibility)
            // The whole message, including its closing link words, must match exactly.
            assertEquals(
                "Charge this vehicle and earn free minutes. Learn how",
                tip.findViewById<TextView>(feature.map.vehiclepanel.R.id.tooltip_message_text)!!.text.toString(),
            )

            // Closing the tip dismisses the electric vehicles' tip.
            tip.findViewById<View>(feature.map.vehiclepanel.R.id.tooltip_left_icon)!!.performClick()
            // Closing must reverse both views: the tip gone and the indicator visible again.
            within30s { tip.visibility == View.GONE && indicator.visibility == View.VISIBLE }
            assertEquals(View.GONE, tip.visibility)
            assertEquals(View.VISIBLE, indicator.visibility)
        }
    }
}
