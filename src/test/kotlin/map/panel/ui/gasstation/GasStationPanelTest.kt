package map.panel.ui.gasstation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import application.onMainScreenInStandInCity
import application.idleUntil
import application.writeCityWithVehicle
import com.google.android.gms.maps.model.LatLng
import map.focus.GasStationSelected
import model.GasStation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import view.ButtonWithLoading
import welroNia.shell.presentation.WelroNiaShellActivity

/** The map's gas station panel on the main screen, as the map screen's layout creates it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GasStationPanelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `selecting a gas station on the map opens its panel with the station's name, whose fueling button opens the fueling screen`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        // The logged-in user in the current city, renting nothing, on a validated network.
        onMainScreenInStandInCity(data) { _, screen ->
            // The main screen's map holds the panel.
            val panels = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            val panel = panels.children.filterIsInstance<GasStationPanel>().single()

            // The map's selection goes through the program's focus, which the panel holds.
            panel.focusChangeInteractor.setFocus(GasStationSelected(GasStation("7", "Station at the park", LatLng(48.1, 11.5), "SHELL")))
            val name = panel.findViewById<TextView>(feature.map.panel.R.id.details_note)!!
            val deadline = System.currentTimeMillis() + 30_000
            while (name.text.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals("Station at the park", name.text.toString())

            // No label of the panel (buttons aside) shows empty, and the navigate label has its word.
            assertTrue(name.isShown)
            val emptyLabels = panel.allViews.filterIsInstance<TextView>()
                .filter { it !is Button && it.ancestors.none { p -> p is ButtonWithLoading } && it.isShown && it.text.isEmpty() }
                .map { if (it.id == View.NO_ID) it.toString() else it.resources.getResourceEntryName(it.id) }
            assertEquals(emptyList<String>(), emptyLabels.toList())
            assertEquals("Navigate", panel.findViewById<TextView>(feature.map.panel.R.id.details_header)!!.text.toString())

            // The fueling button shows its word and opens the selected station's fueling screen.
            val fueling = panel.findViewById<Button>(feature.map.panel.R.id.details_cancel_button)!!
            assertEquals("Start fueling", fueling.text.toString())
            fueling.performClick()
            val started = mutableListOf<String?>()
            idleUntil {
                generateSequence { shadowOf(screen).nextStartedActivityForResult }.forEach { started += it.intent.component?.className }
                WelroNiaShellActivity::class.java.name in started
            }
            assertTrue(started.toString(), WelroNiaShellActivity::class.java.name in started)
        }
    }
}
