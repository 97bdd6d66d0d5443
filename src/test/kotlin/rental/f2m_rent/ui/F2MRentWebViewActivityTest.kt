/*
 * Opens the rent web page through the intent the web flow navigator builds for the Rent
 * destination, then polls the activity's WebView until it has loaded a URL and checks that URL.
 */
package rental.f2m_rent.ui

import android.os.Looper
import app.injection2.ComponentHolder
import flow.WebFlowNavigator
import navigation2.Navigator2.Destination
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.CustomTabLauncher

/** The rent page, opened with the intent of the menu's rent entry. */
@RunWith(RobolectricTestRunner::class)
class F2MRentWebViewActivityTest {

    @Test
    fun `the menu's rent entry loads the rent page for the logged-out user`() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The navigator gets a plain host activity, the flow intents from the root component, and
        // a lazily created custom tab launcher.
        val navigator = WebFlowNavigator(host, ComponentHolder.root.applicationBindings.flowIntents, dagger.Lazy { CustomTabLauncher(host) })

        val screen = Robolectric.buildActivity(F2MRentWebViewActivity::class.java, navigator.createIntent(Destination.Rent)).setup().get()
        var url: String? = null
        // The page load may be posted later, so the loop idles the main looper and sleeps 20 ms on
        // each of up to 200 passes (about 4 seconds). It stops reading once any URL has been seen.
        repeat(200) {
            if (url == null) {
                shadowOf(Looper.getMainLooper()).idle()
                url = shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl
                Thread.sleep(20)
            }
        }

        // The URL itself is the failure message, so a mismatch shows what was loaded; the utm_term
        // marks the user as logged out.
        assertTrue(url, url!!.contains("/rent/") && url!!.contains("utm_term=loggedOut"))
    }
}
