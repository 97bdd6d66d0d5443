/*
 * Runs WelroNiaShellActivity in three situations: a fresh start, a start from a restored fueling
 * state, and states pushed straight into updateState. Views are found by resource id, and
 * application.idleUntil waits for asynchronous state to reach them before the assertions. The
 * first test also checks that opening the screen enables inWelroNiaFlowRepository and that back on
 * the first step finishes the activity. The last test checks that the engine warning dialog closes
 * when the engine is reported off and that a new one appears when it is on again.
 */
package welroNia.shell.presentation

import android.content.Intent
import android.view.View
import android.widget.TextView
import application.idleUntil
import com.google.android.gms.maps.model.LatLng
import feature.digital_fueling.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import model.GasStation
import model.ShellData
import welroNia.shell.data.WelroNiaShellFlowRestoredState

/**
 * The Shell fueling screen, with the intent that the digital fueling launcher sends for a Shell
 * gas station (the launcher's callers, the gas station panel and the main screen, are not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
class WelroNiaShellActivityTest {

    @Test
    fun `the screen asks for the pump number, and back before a pump is reserved leaves the fueling`() {
        val application = RuntimeEnvironment.getApplication()
        val intent = Intent(application, WelroNiaShellActivity::class.java)

        val screen = Robolectric.buildActivity(WelroNiaShellActivity::class.java, intent).setup().get()
        val title = screen.findViewById<TextView>(R.id.title_text)!!
        // The title is set asynchronously, so the test waits for any text before comparing it.
        idleUntil { title.text.isNotEmpty() }
        assertEquals(screen.getString(R.string.enable_pump_step_title), title.text.toString())
        assertTrue(screen.inWelroNiaFlowRepository.enabled)

        // Back is sent through the dispatcher, so callbacks the screen registered handle it the
        // way a system back would.
        screen.onBackPressedDispatcher.onBackPressed()
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `a fueling under way reopens the screen on the fueling step with its pump and station`() {
        val application = RuntimeEnvironment.getApplication()
        val station = GasStation("st-1", "Shell Alexanderplatz", LatLng(52.52, 13.41), "shell", ShellData("4711", "DE"))
        // The restored state's first value, 7, is expected back as the fueling card's input text,
        // and the station's name as the card's unit text.
        val intent = WelroNiaShellActivity.createIntent(
            application,
            WelroNiaShellFlowRestoredState("7", "mpp-1", null, station, "DIESEL"),
        )

        val screen = Robolectric.buildActivity(WelroNiaShellActivity::class.java, intent).setup().get()
        val title = screen.findViewById<TextView>(R.id.title_text)!!
        // Waits for the exact fueling title rather than any text, so a title from an earlier step
        // is not mistaken for the result.
        idleUntil { title.text.toString() == screen.getString(R.string.fueling_step_title) }
        assertEquals(screen.getString(R.string.fueling_step_title), title.text.toString())
        val card = screen.findViewById<View>(R.id.fueling_progress)!!
        assertEquals("7", card.findViewById<TextView>(R.id.input_field)!!.text.toString())
        assertEquals("Shell Alexanderplatz", card.findViewById<TextView>(R.id.unit_text)!!.text.toString())
    }

    @Test
    fun `the engine warning shows again when the engine is started again after it was reported off`() {
        val application = RuntimeEnvironment.getApplication()
        val intent = Intent(application, WelroNiaShellActivity::class.java)
        val screen = Robolectric.buildActivity(WelroNiaShellActivity::class.java, intent).setup().get()
        // A LoadingStage with argument 7 and the engine on; the copy below differs only in
        // isEngineOn.
        val engineOn = WelroNiaShellState(stage = WelroNiaShellStage.ActiveStage.LoadingStage("7"), isEngineOn = true)

        // updateState is called directly, with no idling, so each change to the dialog is checked
        // synchronously.
        screen.updateState(engineOn)
        val first = ShadowDialog.getLatestDialog()
        assertTrue(first.isShowing)
        screen.updateState(engineOn.copy(isEngineOn = false))
        assertFalse(first.isShowing)
        screen.updateState(engineOn)

        // The identity check proves that a new dialog was created rather than the dismissed one
        // being shown again, and that the new one is showing.
        assertTrue(ShadowDialog.getLatestDialog() !== first && ShadowDialog.getLatestDialog().isShowing)
    }
}
