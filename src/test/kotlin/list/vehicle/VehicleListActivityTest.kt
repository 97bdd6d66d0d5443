/*
 * Builds the vehicle list's intent through a WebFlowNavigator on a bare host and starts the list
 * screen with it. It pushes a loaded state with one vehicle in its section and waits for the
 * adapter's background diff. It then measures and lays out the RecyclerView by hand, clicks the
 * vehicle row and expects the screen to be finishing.
 */
package list.vehicle

import androidx.recyclerview.widget.RecyclerView
import app.injection2.ComponentHolder
import application.idleUntil
import flow.WebFlowNavigator
import model.testVehicle
import navigation2.Navigator2.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import webview.CustomTabLauncher

/** The vehicle list, opened with the intent of the navigation overlay's list button. */
@RunWith(RobolectricTestRunner::class)
class VehicleListActivityTest {

    @Test
    fun `the list shows its sections' vehicles, and a tapped vehicle closes the list for the map`() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
        val screen = Robolectric.buildActivity(VehicleListActivity::class.java, navigator.createIntent(Destination.VehicleList)).setup().get()
        val vehicle = ListVehicle(testVehicle(), 120f)

        screen.updateState(VehicleListState.Loaded(GroupedVehicleList(null, listOf(vehicle), emptyList())))
        val list = screen.findViewById<RecyclerView>(feature.vehiclelist.R.id.recyclerView)!!
        // the list adapter compares the lists on its background thread
        idleUntil { list.adapter!!.itemCount == 2 }
        // An explicit 1080 by 1920 layout binds rows to view holders, without which
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.adapter!!.itemCount) // the vehicles section and its vehicle
        // Position 1 is the vehicle row, below the section at 0.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(screen.isFinishing)
    }
}
