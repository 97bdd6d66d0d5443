/*
 * Drives the WebViewClient installed by SimpleWebViewImpl, calling shouldOverrideUrlLoading
 * directly with hand-built requests. It checks both the return value and the activity's side
 * effects: started intents, finishing and the result code. The steps run in order on one screen,
 * so each later step sees the state the earlier ones left.
 */
package webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The links of a web view screen's page: on the page's host, to another host, and its close link. */
@RunWith(RobolectricTestRunner::class)
class BaseWebViewActivityTest {

    /**
     * A main-frame GET request with a user gesture and no headers; only the URL differs between
     * calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun `a page's links stay on its host, other hosts open outside, and its close link closes the screen`() {
        val intent = SimpleWebViewImpl.newIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8090/help/", "Help")
        val screen = Robolectric.buildActivity(SimpleWebViewImpl::class.java, intent).setup().get()
        val webView = screen.baseWebViewBinding.webView
        val client = shadowOf(webView).webViewClient

        // A false result leaves a link on the page's own host to load inside the web view.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("http://127.0.0.1:8090/help/fuel")))

        // A true result means the client handled the link itself. Here it starts an ACTION_VIEW
        // intent for the same URL and leaves the screen open.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://maps.example.org/place")))
        val outside = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://maps.example.org/place", outside.dataString)
        assertFalse(screen.isFinishing)

        // A link that no installed app opens leaves the screen as it is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // With activity checking on, Robolectric throws when no app resolves a started intent. The
        // call still returning true shows that the client absorbs that failure.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:+49891234567")))
        assertFalse(screen.isFinishing)

        // The close path on the page's host finishes the screen and sets RESULT_OK as its result.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("http://127.0.0.1:8090/close")))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
