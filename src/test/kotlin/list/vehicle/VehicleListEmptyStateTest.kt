package list.vehicle

import androidx.recyclerview.widget.RecyclerView
import application.idleUntil
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The vehicle list while its vehicles go and come back. */
@RunWith(RobolectricTestRunner::class)
class VehicleListEmptyStateTest {

    @Test
    fun `the list shows its vehicles again when they come back after an empty list`() {
        val intent = VehicleListActivity.createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(VehicleListActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(feature.vehiclelist.R.id.recyclerView)!!
        val loaded = VehicleListState.Loaded(GroupedVehicleList(null, listOf(ListVehicle(testVehicle(), 120f)), emptyList()))

        screen.updateState(loaded)
        // the list adapter compares the lists on its background thread
        idleUntil { list.adapter!!.itemCount == 2 }
        screen.updateState(VehicleListState.Empty)
        idleUntil { list.adapter!!.itemCount == 0 }
        screen.updateState(loaded)
        idleUntil { list.adapter!!.itemCount == 2 }

        assertEquals(2, list.adapter!!.itemCount) // the vehicles section and its vehicle
    }
}
