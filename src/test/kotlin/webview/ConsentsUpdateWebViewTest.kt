/*
 * Starts ConsentsUpdateWebView from its createIntent and parses the last URL its web view loaded.
 * It checks that the page is the single-page app under the environment's host and that the route
 * sits in the URL fragment.
 */
package webview

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The consents update page, started with its intent. */
@RunWith(RobolectricTestRunner::class)
class ConsentsUpdateWebViewTest {

    @Test
    fun `the consents update screen opens the web app's consents page of the environment`() {
        val intent = ConsentsUpdateWebView.createIntent(RuntimeEnvironment.getApplication())

        val screen = Robolectric.buildActivity(ConsentsUpdateWebView::class.java, intent).setup().get()

        val page = Uri.parse(shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl)
        // Joining authority and path leaves out the scheme and any query, so only host, port and
        // base path are compared.
        assertEquals("127.0.0.1:8090/spa/", page.authority + page.path)
        assertEquals("/sn-webview/consents-update", page.fragment)
    }
}
