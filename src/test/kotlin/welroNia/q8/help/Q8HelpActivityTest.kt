/*
 * Builds intents through a WebFlowNavigator wired to a router from AppModule, starts the help
 * screens with them, and reads the texts in their Compose semantics. One test follows the main
 * help page's link by invoking the click action of the nearest clickable ancestor, then checks
 * which activity was started. The other test starts each of three destinations and checks its
 * title.
 */
package welroNia.q8.help

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import app.di3.AppModule
import app.injection2.ComponentHolder
import flow.WebFlowNavigator
import navigation2.Navigator2.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.semanticsNodes
import payment.texts
import webview.CustomTabLauncher

/**
 * The Q8 help page and its three pages, opened through the screens' navigator as the Q8 screen's
 * help link and the pages' links open them.
 */
@RunWith(RobolectricTestRunner::class)
class Q8HelpActivityTest {

    private val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    private val router = AppModule(host.application).provideFlowController(host.application, ComponentHolder.root.appIdentifiers)
    /**
     * The navigator turns Destination values into intents. The custom tab launcher is passed as a
     * dagger.Lazy, so it is built only if it is asked for.
     */
    private val navigator = WebFlowNavigator(host, router, dagger.Lazy { CustomTabLauncher(host) })

    private fun shownTexts(screen: android.app.Activity): List<String> {
        // Fifty idle passes let recompositions that post further work settle before the semantics
        // tree is read.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle() }
        return semanticsNodes(screen.findViewById<ViewGroup>(android.R.id.content)!!).flatMap(::texts)
    }

    @Test
    fun `the help page links to how fueling works`() {
        val screen = Robolectric.buildActivity(Q8HelpActivity::class.java, navigator.createIntent(Destination.PlainDestinationX)).setup().get()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!
        assertTrue(shownTexts(screen).contains("How fueling works"))

        val link = semanticsNodes(content).first { "How fueling works" in texts(it) }
        // The text node may carry no click action itself, so the walk goes up through its parents
        // to the first node with OnClick and invokes that action.
        generateSequence(link) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The link's effect is read from the next intent the screen started, which must name the
        // how-fueling-works activity.
        assertEquals(Q8HowFuelingWorksHelpActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun `each help page shows its title`() {
        mapOf(
            Destination.HowFuelingWorks to "How fueling works",
            Destination.HowEarningCredit to "How to earn credits",
            Destination.HowToUseTerminal to "How to use the terminal",
        ).forEach { (destination, title) ->
            val intent = navigator.createIntent(destination)
            // The activity class is taken from the intent's component, so each destination
            // launches whatever screen the navigator maps it to.
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent).setup().get()
            // The title doubles as the failure message, naming the page whose title was missing.
            assertTrue(title, shownTexts(screen).contains(title))
        }
    }
}
