/*
 * Builds the obligatory cancellation intent through WebFlowNavigator, starts the web view screen
 * with it, waits for the loaded URL, and checks its path.
 */
package account.deletion.external

import android.net.Uri
import authentication.ui.awaitLoadedUrl
import flow.WebFlowNavigator
import app.injection2.ComponentHolder
import navigation2.Navigator2.Destination
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import webview.CustomTabLauncher

/** The account cancellation page, opened with the intent of the menu's obligatory cancellation entry. */
@RunWith(RobolectricTestRunner::class)
class AccountCancellationWebViewActivityTest {

    @Test
    fun `the menu's obligatory cancellation opens the contract termination page`() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // A bare Activity serves as the navigator's host. The custom tab launcher is wrapped in
        // dagger.Lazy, so it is created only if the navigator asks for it.
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })
        val intent = navigator.createIntent(Destination.ObligatoryCancellation)

        val screen = Robolectric.buildActivity(AccountCancellationWebViewActivity::class.java, intent).setup().get()

        val page = Uri.parse(awaitLoadedUrl(screen.baseWebViewBinding.webView))
        // The full URL is the assertion message, so a failing run shows the page that loaded.
        // path!! throws when the URL has no path.
        assertTrue(page.toString(), page.path!!.endsWith("/contract-termination/"))
    }
}
