package welroNia.q8

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import payment.semanticsNodes
import payment.texts

/**
 * The Q8 fueling screen, with the intent that the digital fueling launcher sends for a Q8 gas
 * station (the launcher's callers, the gas station panel and the main screen, are not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
class WelroNiaQ8ActivityTest {

    @Test
    fun `the first fueling shows the instructions, whose button goes on to the fueling code`() {
        // the loading spinner turns for ever: frames run only as the test moves the clock on
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val intent = Intent(RuntimeEnvironment.getApplication(), WelroNiaQ8Activity::class.java)
        val screen = Robolectric.buildActivity(WelroNiaQ8Activity::class.java, intent).setup().get()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!
        fun shownTexts() = semanticsNodes(content).flatMap(::texts)

        // the store reduces on the computation scheduler: frames run until it shows
        fun idleUntil(text: String) = repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (text in shownTexts()) return
            Thread.sleep(10)
        }

        idleUntil("Before fueling")
        assertTrue(shownTexts().contains("Before fueling"))

        val button = semanticsNodes(content).first { "CONTINUE" in texts(it) || "Continue" in texts(it) }
        generateSequence(button) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()

        idleUntil("Fuel at Q8")
        assertTrue(shownTexts().contains("Fuel at Q8"))
    }
}
