/*
 * Runs the trip summary against a local REST server that serves files from a temporary folder. It
 * finds the button with the done text in the Compose semantics tree, clicks it and checks that the
 * activity finishes. The server is started only once its port is free, and it is stopped in a
 * finally block, so a failing assertion still frees the port. Frames advance only through frame(),
 * which moves the paused main looper on by 20 ms at a time.
 */
package trip.summary.ui

import android.os.Looper
import application.whenPortFree
import backend.RestStandIn
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.injection2.ComponentHolder
import flow.WebFlowNavigator
import navigation2.Navigator2.Destination
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import payment.semanticsNodes
import payment.texts
import webview.CustomTabLauncher

/** The trip summary, opened with the intent that the end of rental screen sends once the rental has ended. */
@RunWith(RobolectricTestRunner::class)
class TripSummaryActivityTest {
    /**
     * JUnit creates the folder before each test and deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `the summary closes when it is left without a rating`() {
        // The summary's configuration (how long it waits for the trip's cost) from the backend's static files.
        folder.root.resolve("rest/GET/app/app/static-files/v1/customer/trip_summary/configuration.json")
            .apply { parentFile.mkdirs() }.writeText("""{"timeout":1}""")
        val rest = whenPortFree { RestStandIn(folder.root).start() }
        // The check runs inside try so the server stops even when the check throws.
        try {
            closesWithoutRating()
        } finally {
            rest.stop()
        }
    }

    private fun closesWithoutRating() {
        // Frames only as the test's clock moves: the loading indicator animates without end.
        ShadowChoreographer.setPaused(true)
        // A plain host activity for the navigator. Its createIntent gives the intent that the
        // summary is started with.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
        val screen = Robolectric.buildActivity(TripSummaryActivity::class.java, navigator.createIntent(Destination.PlainDestinationAC)).setup().get()
        // The label searched for, from the survey feature's strings.
        val done = RuntimeEnvironment.getApplication().getString(feature.trip.survey.R.string.trip_summary_text)

        var button: SemanticsNode? = null
        // Up to 300 tries of one frame and a 20 ms sleep; the search stops once the button is
        // found.
        repeat(300) {
            if (button == null) {
                frame()
                // Searches the semantics nodes under the content view for one whose texts contain
                // the label.
                button = semanticsNodes(screen.findViewById<ViewGroup>(android.R.id.content)!!).firstOrNull { done in texts(it) }
                if (button == null) Thread.sleep(20)
            }
        }
        // The text node may not be clickable itself, so the walk goes up through its parents to
        // the first one with an OnClick action.
        generateSequence(button) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Keeps running frames, up to 100, until the activity reports it is finishing.
        repeat(100) { if (!screen.isFinishing) { frame(); Thread.sleep(20) } }

        assertTrue(screen.isFinishing)
    }

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}
