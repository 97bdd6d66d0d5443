/*
 * Opens the account screen from the account event destination. It then clicks the first Compose
 * node that carries text and expects the login web view activity to be started.
 */
package account.display.ui

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import app.injection2.ComponentHolder
import authentication.ui.LoginWebviewActivity
import navigation2.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.semanticsNodes
import payment.texts

@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {

    @Test
    fun `the account event notification's destination opens the account screen, whose logged-out page leads to the login`() {
        val intent = ComponentHolder.root.applicationBindings.flowIntents.createIntent(Router.Destination.AccountEvent)

        val screen = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!
        // The first semantics node with any text is taken as the login entry. It is null until the
        // Compose content has been laid out.
        var login = semanticsNodes(content).firstOrNull { texts(it).isNotEmpty() }
        // Up to 500 tries, each idling the main looper and sleeping 10 ms, until such a node
        // appears.
        for (i in 1..500) {
            if (login != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            login = semanticsNodes(content).firstOrNull { texts(it).isNotEmpty() }
        }
        // The text node itself may not be clickable, so the search walks up its parents to the
        // first node with an OnClick action. first throws if the walk reaches the root without
        // finding one.
        generateSequence(login!!) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // nextStartedActivity returns the next queued start, and its component must name the login
        // activity.
        assertEquals(LoginWebviewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
