/*
 * Starts ReggieOnboardingWebviewActivity with its own createIntent and checks the URL its web view
 * last loaded. The path must be the customer onboarding page, and the locale query parameter must
 * equal en_.
 */
package onboarding.webview.ui

import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The onboarding page, started with the intent that the account screen's validation row sends. */
@RunWith(RobolectricTestRunner::class)
class ReggieOnboardingWebviewActivityTest {

    @Test
    fun `the onboarding screen opens the registration onboarding page`() {
        val intent = ReggieOnboardingWebviewActivity.createIntent(RuntimeEnvironment.getApplication())

        val screen = Robolectric.buildActivity(ReggieOnboardingWebviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Parsing with Uri lets the test check only the path and one parameter, so the host and
        // other query parameters may differ.
        val page = Uri.parse(shadowOf(screen.baseWebViewBinding.webView).lastLoadedUrl)
        assertEquals("/web/customer/onboarding/", page.path)
        assertEquals("en_", page.getQueryParameter("locale"))
    }
}
