package map.panel.ui.vehicle

import activity.HelpActivity
import android.os.Looper
import android.view.View
import android.widget.TextView
import di.component.activityComponent
import map.focus.VehicleSelected
import map.panel.ui.vehicle.reserved.bubbles.BlinkiBlinkiBubble
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VehiclePanelTest {

    @Test
    fun `selecting a vehicle on the map opens its panel with the vehicle's name, number plate and address`() {
        // A screen of the program, whose activity component the view component needs; the panel is
        // created before the screen starts, as the main screen's layout creates it.
        val controller = Robolectric.buildActivity(HelpActivity::class.java).create()
        val activity = controller.get()
        activity.activityComponent()
        val panel = VehiclePanel(activity)
        activity.setContentView(panel)
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        // The map's selection goes through the program's focus, which a view of the panel holds.
        val focus = panel.findViewById<BlinkiBlinkiBubble>(feature.map.vehiclepanel.R.id.blinki_blinki_bubble)!!.focusChangeInteractor
        val vehicle = testVehicle()
        focus.setFocus(VehicleSelected(vehicle))
        // the panel's state comes from the view model's background streams
        val plate = panel.findViewById<TextView>(feature.map.vehiclepanel.R.id.package_selector_price_text)!!
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (plate.text.isNotEmpty()) break
            Thread.sleep(10)
        }

        val nonReserved = panel.findViewById<View>(feature.map.vehiclepanel.R.id.non_reserved_panel)!!
        assertEquals(View.VISIBLE, nonReserved.visibility)
        assertEquals("M-AB 1", plate.text.toString())
        assertEquals("B i3", panel.findViewById<TextView>(feature.map.vehiclepanel.R.id.package_selector_title_text)!!.text.toString())
        assertEquals(true, textsOf(panel).contains("Main street 1"))
    }

    private fun textsOf(view: View): List<String> = when (view) {
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
