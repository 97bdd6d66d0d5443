package radar.panel

import android.os.Looper
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import application.onMainScreenInStandInCity
import application.writeCityWithVehicle
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import map.focus.RadarSelected
import map.panel.ui.gasstation.GasStationPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.OffsetDateTime
import radar.Radar
import view.behavior.MarginBottomSheetBehavior
import java.time.Duration

/** The radar panel on the main screen: a radar focused on the map shows its panel with its radius, and its slider the radius of a step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RadarPanelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `a radar focused on the map shows the radar panel with its radius, and its slider's middle step the radius halfway`() {
        val data = folder.root
        data.writeCityWithVehicle("WBY0000000000007")
        // The logged-in user in the current city (whose country the panel's distances take).
        onMainScreenInStandInCity(data) { _, screen ->
            val panels = screen.findViewById<ViewGroup>(feature.main.R.id.map)!!.getChildAt(0) as ViewGroup
            val panel = panels.children.filterIsInstance<RadarPanel>().single()
            val radius = panel.findViewById<TextView>(feature.radar.R.id.radius_text)!!

            // The map's radar marker click goes through the program's focus.
            val radar = Radar(uuid = "r-1", coordinates = LatLng(48.1, 11.5), radius = 500.0, duration = 60, validFrom = OffsetDateTime.now())
            panels.children.filterIsInstance<GasStationPanel>().single().focusChangeInteractor.setFocus(RadarSelected(radar))
            val sheet = MarginBottomSheetBehavior.from(panel)
            val deadline = System.currentTimeMillis() + 30_000
            while ((radius.text.isEmpty() || sheet.state != BottomSheetBehavior.STATE_COLLAPSED) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
            assertTrue(radius.text.toString(), radius.text.startsWith("500"))

            // min 100 and max 1100 in steps of 50: the slider dragged to its middle step, 10 of 20, shows 600
            val bar = panel.findViewById<SeekBar>(feature.radar.R.id.radius_seek_bar)!!
            shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 10, true)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(radius.text.toString(), radius.text.startsWith("600"))
        }
    }
}
