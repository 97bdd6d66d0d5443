package welroNia.shell.presentation

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import feature.digital_fueling.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Shell fueling screen, with the intent that the digital fueling launcher sends for a Shell
 * gas station (the launcher is not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
class WelroNiaShellActivityTest {

    /** The store reduces on the computation scheduler: lets the main looper run until it holds. */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun `the screen asks for the pump number, and back before a pump is reserved leaves the fueling`() {
        val application = RuntimeEnvironment.getApplication()
        val intent = Intent(application, WelroNiaShellActivity::class.java)

        val screen = Robolectric.buildActivity(WelroNiaShellActivity::class.java, intent).setup().get()
        val title = screen.findViewById<TextView>(R.id.title_text)!!
        idleUntil { title.text.isNotEmpty() }
        assertEquals(screen.getString(R.string.enable_pump_step_title), title.text.toString())
        assertTrue(screen.inWelroNiaFlowRepository.enabled)

        screen.onBackPressedDispatcher.onBackPressed()
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }
}
