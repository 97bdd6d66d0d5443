/*
 * Builds the legal menu's intent with a WebFlowNavigator on a plain host activity and opens the
 * menu with it. It then clicks two entries, found by their text in the Compose semantics tree, and
 * checks which activity each click starts.
 */
package menu.legal.ui

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import app.injection2.ComponentHolder
import flow.WebFlowNavigator
import legal.TncsWebViewActivity
import navigation2.Navigator2.Destination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.semanticsNodes
import payment.texts
import privacy.ui.ImprintAndPrivacyPolicyActivity
import webview.CustomTabLauncher

/** The legal menu, opened with the intent of the menu's legal entry. */
@RunWith(RobolectricTestRunner::class)
class LegalMenuActivityTest {

    @Test
    fun `the legal menu's entries open the terms and the imprint pages`() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
        val screen = Robolectric.buildActivity(LegalMenuActivity::class.java, navigator.createIntent(Destination.Legal)).setup().get()
        // Twenty rounds of idling let the composition settle, since one round may run work that
        // posts more work.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
        // Finds the first semantics node whose texts contain the label, walks up to the nearest
        // node that has an OnClick action, itself included, and invokes that action. Either first
        // throws if nothing matches.
        fun click(label: String) {
            val node = semanticsNodes(screen.window.decorView).first { texts(it).contains(label) }
            generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }

        click("Terms and conditions")
        assertEquals(TncsWebViewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        click("Imprint")
        // nextStartedActivity removes the start it returns, so this read sees the imprint's start,
        // not the terms'.
        assertEquals(ImprintAndPrivacyPolicyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
