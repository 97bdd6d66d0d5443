/*
 * Builds the credit how-to screen from the intent its factory makes for the fuel type and the
 * country code "DE", runs Robolectric's full activity setup and checks the URL the screen's web
 * view loaded last.
 */
package credits.ui.webviews

import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The credit how-to page, with the intent that the credit records screen's fuel card sends.
 */
@RunWith(RobolectricTestRunner::class)
class HowToGetCreditActivityTest {

    @Test
    fun `the fuel card's page is the country's fuel-to-earn-credit page`() {
        val application = RuntimeEnvironment.getApplication()
        val intent = HowToGetCreditActivity.getIntent(application, WebviewType.Fuel, "DE")

        val screen = Robolectric.buildActivity(HowToGetCreditActivity::class.java, intent).setup().get()

        // The URL must contain the country in lowercase, as the /de/ segment, and the fuel page's
        // path segment; the URL itself is the assertion message.
        val url = shadowOf(screen.baseWebViewBinding.webView as WebView).lastLoadedUrl
        assertTrue(url, url.contains("/de/") && url.contains("/fuel-to-earn-credit/"))
    }
}
