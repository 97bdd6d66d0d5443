package map.panel.ui.vehicle

import activity.HelpActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.injection2.ComponentHolder
import application.firstWithin
import application.inStandInCity
import application.loggedInOnValidatedNetwork
import application.startApplication
import application.withStandIns
import application.writeCityWithVehicle
import di.component.DaggerApplicationComponent
import di.component.activityComponent
import map.focus.VehicleSelected
import map.panel.ui.vehicle.reserved.bubbles.BlinkiBlinkiBubble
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

/** The map's vehicle panel, as the main screen's layout creates it, on the vehicles that COW sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehiclePanelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `selecting a vehicle on the map opens its panel with the vehicle's name, number plate and address`() {
        // The servers' data: one city at the COW stand-in's address, and its vehicle.
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        withStandIns(data) {
            // The logged-in user in the current city, on a validated network.
            val context = RuntimeEnvironment.getApplication()
            loggedInOnValidatedNetwork(context)
            inStandInCity(context)
            startApplication()
            ComponentHolder.root.applicationBindings.startupExecutor.submit {}.get()
            val root = ComponentHolder.root as DaggerApplicationComponent

            val (_, panel) = focusedVehiclePanel(root)
            val plate = panel.findViewById<TextView>(feature.map.vehiclepanel.R.id.package_selector_price_text)!!
            val deadline = System.currentTimeMillis() + 30_000
            while (plate.text.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals("M-AB 1", plate.text.toString())
            assertEquals("B i3", panel.findViewById<TextView>(feature.map.vehiclepanel.R.id.package_selector_title_text)!!.text.toString())
            assertEquals(View.VISIBLE, panel.findViewById<View>(feature.map.vehiclepanel.R.id.non_reserved_panel)!!.visibility)
            assertTrue(textsOf(panel).toString(), "Main street 1" in textsOf(panel))
        }
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}

/**
 * A screen of the program hosts the panel, created before the screen starts as the main screen's layout
 * creates it; COW sends the city's vehicles, and the map's selection of the first goes through the
 * program's focus, which a view of the panel holds.
 */
internal fun focusedVehiclePanel(root: DaggerApplicationComponent) = run {
    val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
    val activity = controller.get()
    activity.activityComponent()
    val panel = VehiclePanel(activity)
    activity.setContentView(panel)
    controller.start().resume()
    val vehicle = firstWithin(30, root.currentCityVehicles.vehicles.filter { it.isNotEmpty() })!!.single()
    panel.findViewById<BlinkiBlinkiBubble>(feature.map.vehiclepanel.R.id.blinki_blinki_bubble)!!.focusChangeInteractor
        .setFocus(VehicleSelected(vehicle))
    Triple(activity, panel, vehicle)
}
