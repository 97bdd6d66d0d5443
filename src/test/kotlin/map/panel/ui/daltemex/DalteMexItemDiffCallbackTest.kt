/*
 * Checks that the daltemex panel's row diff callback reports changed contents for two vehicle rows
 * that differ only in fuel level, 40 after the copy, with the same daltemex and the same 120f.
 */
package map.panel.ui.daltemex

import com.google.android.gms.maps.model.LatLng
import map.panel.ui.daltemex.customViews.DalteMexItemDiffCallback
import map.panel.ui.daltemex.ui.DalteMexPanelRow.DalteMexItem.DalteMexVehicle
import model.Daltemex
import model.testVehicle
import org.junit.Assert.assertFalse
import org.junit.Test

/** The daltemex panel's rows: a vehicle whose fuel level changed is rebound. */
class DalteMexItemDiffCallbackTest {

    @Test
    fun `a vehicle row whose fuel level changed has changed contents`() {
        val vehicle = testVehicle()
        val daltemex = Daltemex("p1", "Garage", LatLng(48.11, 11.52), 10, 1, false, listOf(vehicle))
        val before = DalteMexVehicle(vehicle, daltemex, 120f)
        val after = DalteMexVehicle(vehicle.copy(fuelLevel = 40), daltemex, 120f)

        // Only the content check is asserted, and it must be false.
        assertFalse(DalteMexItemDiffCallback.areContentsTheSame(before, after))
    }
}
