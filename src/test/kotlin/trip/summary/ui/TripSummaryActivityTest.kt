package trip.summary.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.injection2.ComponentHolder
import flow.WebFlowNavigator
import navigation2.Navigator2.Destination
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.semanticsNodes
import payment.texts
import webview.CustomTabLauncher

/** The trip summary, opened with the intent that the end of rental screen sends once the rental has ended. */
@RunWith(RobolectricTestRunner::class)
class TripSummaryActivityTest {

    @Test
    fun `the summary closes when it is left without a rating`() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
        val screen = Robolectric.buildActivity(TripSummaryActivity::class.java, navigator.createIntent(Destination.PlainDestinationAC)).setup().get()
        val done = RuntimeEnvironment.getApplication().getString(feature.trip.survey.R.string.trip_summary_text)

        var button: SemanticsNode? = null
        repeat(300) {
            if (button == null) {
                shadowOf(Looper.getMainLooper()).idle()
                button = semanticsNodes(screen.findViewById<ViewGroup>(android.R.id.content)!!).firstOrNull { done in texts(it) }
                if (button == null) Thread.sleep(20)
            }
        }
        generateSequence(button) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(100) { if (!screen.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

        assertTrue(screen.isFinishing)
    }
}
