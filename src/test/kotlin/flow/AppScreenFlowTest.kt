/*
 * Checks the charging screen opened for the QuariVan and StopQuariVan destinations. The start
 * screen shows its port texts. The end screen opens a confirmation dialog whose Cancel action
 * finishes the screen. Texts are read from the Compose semantics nodes under a view after the main
 * looper has been idled.
 */
package flow

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import app.di3.AppModule
import app.injection2.ComponentHolder
import navigation2.Navigator2.Destination
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payment.semanticsNodes
import payment.texts
import webview.CustomTabLauncher

/**
 * The digital charging's screen, opened through the screens' navigator as the charging station
 * panel's start button (QuariVan) and the rental's end charging action (StopQuariVan) open it.
 */
@RunWith(RobolectricTestRunner::class)
class AppScreenFlowTest {

    @Test
    fun `the start shows the port choice and the end asks before ending`() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val router = AppModule(host.application).provideFlowController(host.application, ComponentHolder.root.appIdentifiers)
        // The navigator only builds the intents here. Each screen is then built directly from its
        // intent.
        val navigator = WebFlowNavigator(host, router, dagger.Lazy { CustomTabLauncher(host) })
        fun shownTexts(root: View): List<String> {
            // Fifty rounds of idling let recompositions and posted work settle before the texts
            // are read.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle() }
            return semanticsNodes(root).flatMap(::texts)
        }

        val start = Robolectric.buildActivity(AppScreenFlow::class.java, navigator.createIntent(Destination.QuariVan)).setup().get()
        val startTexts = shownTexts(start.window.decorView)
        // The message prints every text shown if the check fails.
        assertTrue(startTexts.toString(), startTexts.containsAll(listOf("Connect the car to a port", "Select a port")))

        val end = Robolectric.buildActivity(AppScreenFlow::class.java, navigator.createIntent(Destination.StopQuariVan)).setup().get()
        // The latest dialog is the one the end screen has just opened.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(shownTexts(dialog).contains("End charging?"))
        val cancel = semanticsNodes(dialog).first { texts(it).any { text -> text.equals("Cancel", ignoreCase = true) } }
        // The walk goes up from the Cancel text to the first node with a click action, since the
        // text node itself may have none. That action is then invoked directly.
        generateSequence(cancel) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(end.isFinishing)
    }
}
